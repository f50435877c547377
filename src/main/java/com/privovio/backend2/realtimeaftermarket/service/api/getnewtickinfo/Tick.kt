package com.privovio.backend2.realtimeaftermarket.service.api.getnewtickinfo

import com.google.gson.annotations.SerializedName

/**
 * 一筆成交
 *
 * @property time epoch millis
 */
data class Tick(
    @SerializedName("CommKey")
    val commKey: String?,
    @SerializedName("StatusCode")
    val statusCode: Int?,
    @SerializedName("Price")
    val price: Double?,
    @SerializedName("Volume")
    val volume: Long?,
    @SerializedName("Time")
    val time: Long?
)
