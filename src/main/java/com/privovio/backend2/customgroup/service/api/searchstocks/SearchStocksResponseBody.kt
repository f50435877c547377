package com.privovio.backend2.customgroup.service.api.searchstocks

import com.google.gson.annotations.SerializedName

/**
 * 符合關鍵字的股票
 */
data class SearchStocksResponseBody(
    @SerializedName("Stocks")
    val stocks: List<SearchStock>?
)
