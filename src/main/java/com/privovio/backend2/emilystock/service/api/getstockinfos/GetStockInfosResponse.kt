package com.privovio.backend2.emilystock.service.api.getstockinfos

import com.google.gson.annotations.SerializedName

data class GetStockInfosResponse(
    @SerializedName("StockInfos")
    val stockInfos: List<StockInfo>?
)
