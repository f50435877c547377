package com.privovio.backend2.realtimeaftermarket.service.api.getdealdetail

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.privovio.backend2.realtimeaftermarket.service.api.getnewtickinfo.Tick
import com.google.gson.annotations.SerializedName

data class StockDealDetailWithError(
    @SerializedName("CommKey")
    val commKey: String?,
    @SerializedName("Deals")
    val deals: List<Tick>?
) : CMoneyError(), IWithError<StockDealDetail> {
    override fun toRealResponse(): StockDealDetail = StockDealDetail(commKey = commKey, deals = deals)
}
