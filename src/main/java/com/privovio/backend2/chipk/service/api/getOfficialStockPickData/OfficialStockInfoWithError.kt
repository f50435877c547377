package com.privovio.backend2.chipk.service.api.getOfficialStockPickData

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class OfficialStockInfoWithError(
    @SerializedName("CommKeys")
    val commKeys: List<String>?
) : CMoneyError(), IWithError<OfficialStockInfo> {
    override fun toRealResponse(): OfficialStockInfo = OfficialStockInfo(commKeys = commKeys)
}
