package com.privovio.backend2.realtimeaftermarket.service.api.getisintradeday

import com.google.gson.annotations.SerializedName

/**
 * 今天是否為交易日
 */
data class GetIsInTradeDayResponseBody(
    @SerializedName("IsInTradeDay")
    val isInTradeDay: Boolean?
)
