package com.privovio.backend2.realtimeaftermarket.service.api.getmarketnewtick

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.ISuccess
import com.privovio.backend2.realtimeaftermarket.service.api.getnewtickinfo.Tick
import com.google.gson.annotations.SerializedName

/**
 * 大盤的成交明細; the call succeeded when the reply carries no error part.
 */
data class MarketNewTick(
    @SerializedName("CommKey")
    val commKey: String?,
    @SerializedName("Ticks")
    val ticks: List<Tick>?
) : CMoneyError(), ISuccess {

    override fun isResponseSuccess(): Boolean = detail == null

    override fun getErrorMessage(): String = detail?.message ?: ""

    override fun getErrorCode(): Int = detail?.code ?: -1
}
