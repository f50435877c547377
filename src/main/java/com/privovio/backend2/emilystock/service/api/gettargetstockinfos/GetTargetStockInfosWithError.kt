package com.privovio.backend2.emilystock.service.api.gettargetstockinfos

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.privovio.backend2.emilystock.service.api.getstockinfos.StockInfo
import com.google.gson.annotations.SerializedName

data class GetTargetStockInfosWithError(
    @SerializedName("StockInfos")
    val stockInfos: List<StockInfo>?
) : CMoneyError(), IWithError<GetTargetStockInfos> {
    override fun toRealResponse(): GetTargetStockInfos = GetTargetStockInfos(stockInfos = stockInfos)
}
