package com.privovio.backend2.activity.service.api.getdaycount

import com.google.gson.annotations.SerializedName

/**
 * 本月活躍天數的查詢
 */
data class GetDayCountRequestBody(
    @SerializedName("AppId")
    val appId: Int,
    @SerializedName("Guid")
    val memberGuid: String
)
