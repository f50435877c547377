package com.privovio.backend2.activity.service.api.getreferralcount

import com.google.gson.annotations.SerializedName

/**
 * 您邀請達成的人數; null when the reply leaves it out.
 */
data class GetReferralCountResponseBody(
    @SerializedName(value = "count", alternate = ["Count"])
    val count: Int?
)
