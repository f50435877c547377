package com.privovio.backend2.emilystock.service.api.getstockinfos

import com.google.gson.annotations.SerializedName

/**
 * 一檔股票的艾蜜莉價位
 *
 * @property cheapPrice 便宜價
 * @property expensivePrice 昂貴價
 */
data class StockInfo(
    @SerializedName("CommKey")
    val commKey: String?,
    @SerializedName("CheapPrice")
    val cheapPrice: Double?,
    @SerializedName("ExpensivePrice")
    val expensivePrice: Double?
)
