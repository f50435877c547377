package com.privovio.backend2.chipk.service.api.internationalkchart

import com.google.gson.annotations.SerializedName

/**
 * 一根 K 棒
 */
data class TickInfo(
    @SerializedName("Time")
    val time: Long?,
    @SerializedName("Open")
    val open: Double?,
    @SerializedName("High")
    val high: Double?,
    @SerializedName("Low")
    val low: Double?,
    @SerializedName("Close")
    val close: Double?
)
