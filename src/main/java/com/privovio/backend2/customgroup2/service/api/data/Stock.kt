package com.privovio.backend2.customgroup2.service.api.data

/**
 * 股票 (第一版市場類型)
 */
data class Stock(
    val id: String?,
    val name: String?,
    val marketType: MarketType?
)
