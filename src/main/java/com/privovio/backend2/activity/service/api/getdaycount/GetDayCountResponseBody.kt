package com.privovio.backend2.activity.service.api.getdaycount

import com.google.gson.annotations.SerializedName

/**
 * 本月活躍天數; null when the reply leaves it out.
 */
data class GetDayCountResponseBody(
    @SerializedName(value = "dayCount", alternate = ["DayCount"])
    val dayCount: Int?
)
