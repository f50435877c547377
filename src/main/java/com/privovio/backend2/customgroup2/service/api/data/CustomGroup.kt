package com.privovio.backend2.customgroup2.service.api.data

/**
 * 自選群組
 *
 * @property stocks 股票代碼，依序排列
 */
data class CustomGroup(
    val id: String,
    val name: String?,
    val marketType: DocMarketType?,
    val stocks: List<String>?
)
