package com.privovio.backend2.chipk.service.api.internationalkchart

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class TickInfoSetWithError(
    @SerializedName("Ticks")
    val ticks: List<TickInfo>?
) : CMoneyError(), IWithError<TickInfoSet> {
    override fun toRealResponse(): TickInfoSet = TickInfoSet(ticks = ticks)
}
