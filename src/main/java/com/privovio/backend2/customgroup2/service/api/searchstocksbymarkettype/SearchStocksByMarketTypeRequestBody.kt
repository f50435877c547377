/*
 * JSON body of the market-type search: the keyword plus RequestMarketType entries, each a market
 * type code with its subtype codes.
 */
package com.privovio.backend2.customgroup2.service.api.searchstocksbymarkettype

import com.privovio.backend2.customgroup2.service.api.data.RequestMarketType
import com.google.gson.annotations.SerializedName

data class SearchStocksByMarketTypeRequestBody(
    /** 關鍵字或股票代碼 */
    @SerializedName("keyword")
    val keyword: String,
    /** 只搜尋這些市場類型 */
    @SerializedName("marketTypes")
    val marketTypes: List<RequestMarketType>
)
