package com.privovio.backend2.realtimeaftermarket.service.api.searchstock

import com.google.gson.annotations.SerializedName

/**
 * 台股搜尋結果
 */
data class ResultEntry(
    @SerializedName("CommKey")
    val commKey: String?,
    @SerializedName("CommName")
    val commName: String?
)
