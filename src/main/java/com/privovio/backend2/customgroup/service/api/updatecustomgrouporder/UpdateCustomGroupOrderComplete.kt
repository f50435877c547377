package com.privovio.backend2.customgroup.service.api.updatecustomgrouporder

import com.google.gson.annotations.SerializedName

/**
 * 排序更新結果
 */
data class UpdateCustomGroupOrderComplete(
    @SerializedName("IsSuccess")
    val isSuccess: Boolean?
)
