package com.privovio.backend2.customgroup2.service.api.data

import com.google.gson.annotations.SerializedName

/**
 * 一個市場類型與它要搜尋的次型別
 */
data class RequestMarketType(
    @SerializedName("marketType")
    val marketType: Int,
    @SerializedName("types")
    val types: List<Int>
)
