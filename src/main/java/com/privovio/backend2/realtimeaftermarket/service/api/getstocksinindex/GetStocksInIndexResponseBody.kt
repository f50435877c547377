package com.privovio.backend2.realtimeaftermarket.service.api.getstocksinindex

import com.google.gson.annotations.SerializedName

/**
 * 指數的成分股
 */
data class GetStocksInIndexResponseBody(
    @SerializedName("CommKeys")
    val commKeys: List<String>?
)
