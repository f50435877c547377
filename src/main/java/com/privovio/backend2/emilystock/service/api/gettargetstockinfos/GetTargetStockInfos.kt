package com.privovio.backend2.emilystock.service.api.gettargetstockinfos

import com.privovio.backend2.emilystock.service.api.getstockinfos.StockInfo
import com.google.gson.annotations.SerializedName

data class GetTargetStockInfos(
    @SerializedName("StockInfos")
    val stockInfos: List<StockInfo>?
)
