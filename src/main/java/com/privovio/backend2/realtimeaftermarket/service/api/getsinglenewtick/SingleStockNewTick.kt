package com.privovio.backend2.realtimeaftermarket.service.api.getsinglenewtick

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.ISuccess
import com.privovio.backend2.realtimeaftermarket.service.api.getnewtickinfo.Tick
import com.google.gson.annotations.SerializedName

/**
 * 個股的成交明細; the call succeeded when the reply carries no error part.
 */
data class SingleStockNewTick(
    @SerializedName("CommKey")
    val commKey: String?,
    @SerializedName("Ticks")
    val ticks: List<Tick>?
) : CMoneyError(), ISuccess {

    override fun isResponseSuccess(): Boolean = detail == null

    override fun getErrorMessage(): String = detail?.message ?: ""

    override fun getErrorCode(): Int = detail?.code ?: -1
}
