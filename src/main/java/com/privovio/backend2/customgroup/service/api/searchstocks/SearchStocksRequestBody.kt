/*
 * JSON body of SearchStocks; AppId and Guid identify the caller, because this call sends no form
 * fields.
 */
package com.privovio.backend2.customgroup.service.api.searchstocks

import com.google.gson.annotations.SerializedName

data class SearchStocksRequestBody(
    @SerializedName("AppId")
    val appId: Int,
    @SerializedName("Guid")
    val memberGuid: String,
    /** 關鍵字 */
    @SerializedName("SearchTitle")
    val searchTitle: String
)
