package com.privovio.backend2.customgroup.service.api.common

import com.google.gson.annotations.SerializedName

/**
 * 更新結果; null when the reply leaves it out.
 */
data class IsSuccessResponse(
    @SerializedName("IsSuccess")
    val isSuccess: Boolean?
)
