package com.privovio.backend2.additioninformationrevisit.service.api.request

import com.google.gson.annotations.SerializedName

/**
 * @property appId 指定的appId，有需要請洽詢PM
 * @property guid 獨一無二的編碼，需要與在cloud func api中傳入的guid相同
 */
data class RequestIds(
    @SerializedName("AppId")
    val appId: Int,
    @SerializedName("Guid")
    val guid: String
)
