package com.privovio.backend2.realtimeaftermarket.service.api.searchustock

import com.google.gson.annotations.SerializedName

/**
 * 美股搜尋結果
 */
data class UsResultEntry(
    @SerializedName("Symbol")
    val symbol: String?,
    @SerializedName("Name")
    val name: String?
)
