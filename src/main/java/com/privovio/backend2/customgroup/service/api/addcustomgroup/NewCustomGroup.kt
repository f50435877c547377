package com.privovio.backend2.customgroup.service.api.addcustomgroup

import com.google.gson.annotations.SerializedName

/**
 * 新增的群組
 *
 * @property docNo 群組編號
 * @property docName 群組名稱
 */
data class NewCustomGroup(
    @SerializedName("DocNo")
    val docNo: Int?,
    @SerializedName("DocName")
    val docName: String?
)
