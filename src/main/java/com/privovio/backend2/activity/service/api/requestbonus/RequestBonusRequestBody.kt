package com.privovio.backend2.activity.service.api.requestbonus

import com.google.gson.annotations.SerializedName

/**
 * 領取推薦獎勵; the property names are the JSON keys.
 */
data class RequestBonusRequestBody(
    @SerializedName("AppId")
    val AppId: Int,
    @SerializedName("Member")
    val Member: String,
    /** 推薦人id */
    @SerializedName("ReferrerId")
    val ReferrerId: Long,
    /** 活動id */
    @SerializedName("EventId")
    val EventId: Long
)
