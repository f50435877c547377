/*
 * JSON body of the v2 keyword search, sent as a single keyword field.
 */
package com.privovio.backend2.customgroup2.service.api.searchstocks

import com.google.gson.annotations.SerializedName

data class SearchStocksRequestBody(
    /** 關鍵字或股票代碼 */
    @SerializedName("keyword")
    val keyword: String
)
