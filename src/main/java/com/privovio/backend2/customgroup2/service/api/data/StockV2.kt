package com.privovio.backend2.customgroup2.service.api.data

/**
 * 股票 (第二版市場類型)
 */
data class StockV2(
    val id: String?,
    val name: String?,
    val marketType: MarketTypeV2?
)
