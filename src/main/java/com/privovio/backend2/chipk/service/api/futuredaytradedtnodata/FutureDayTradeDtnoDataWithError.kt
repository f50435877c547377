package com.privovio.backend2.chipk.service.api.futuredaytradedtnodata

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class FutureDayTradeDtnoDataWithError(
    @SerializedName("Title")
    val title: List<String>?,
    @SerializedName("Data")
    val data: List<List<String?>>?
) : CMoneyError(), IWithError<FutureDayTradeDtnoData> {
    override fun toRealResponse(): FutureDayTradeDtnoData = FutureDayTradeDtnoData(title, data)
}
