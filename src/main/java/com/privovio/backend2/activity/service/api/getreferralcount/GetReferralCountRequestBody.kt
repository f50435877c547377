package com.privovio.backend2.activity.service.api.getreferralcount

import com.google.gson.annotations.SerializedName

/**
 * 邀請達成清單的查詢
 */
data class GetReferralCountRequestBody(
    @SerializedName("AppId")
    val appId: Int,
    @SerializedName("Member")
    val member: String,
    /** 活動id */
    @SerializedName("EventId")
    val eventId: Long
)
