package com.privovio.backend2.additioninformationrevisit.service.api.request

import com.google.gson.annotations.SerializedName

/**
 * @property appId 指定的appId，有需要請洽詢PM
 * @property guid 獨一無二的編碼，每次call api都需要換不同的值，uuid/guid格式皆可
 * @property json 傳入json string的參數，若無此需求請傳empty string("")
 * @property processing process type的array
 */
data class GetRequestParam(
    @SerializedName("AppId")
    val appId: Int,
    @SerializedName("Guid")
    val guid: String,
    @SerializedName("Json")
    val json: String,
    @SerializedName("Processing")
    val processing: List<ProcessStep>
)
