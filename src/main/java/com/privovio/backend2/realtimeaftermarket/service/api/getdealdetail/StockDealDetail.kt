package com.privovio.backend2.realtimeaftermarket.service.api.getdealdetail

import com.privovio.backend2.realtimeaftermarket.service.api.getnewtickinfo.Tick
import com.google.gson.annotations.SerializedName

/**
 * 成交明細
 */
data class StockDealDetail(
    @SerializedName("CommKey")
    val commKey: String?,
    @SerializedName("Deals")
    val deals: List<Tick>?
)
