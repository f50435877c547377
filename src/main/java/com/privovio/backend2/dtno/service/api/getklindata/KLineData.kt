package com.privovio.backend2.dtno.service.api.getklindata

import com.google.gson.annotations.SerializedName

/**
 * 一根 K 棒, read from one row of the DTNO table (keys are its column titles)
 */
data class KLineData(
    @SerializedName("Date")
    val date: String?,
    @SerializedName("Open")
    val open: Double?,
    @SerializedName("High")
    val high: Double?,
    @SerializedName("Low")
    val low: Double?,
    @SerializedName("Close")
    val close: Double?,
    @SerializedName("Volume")
    val volume: Long?
)
