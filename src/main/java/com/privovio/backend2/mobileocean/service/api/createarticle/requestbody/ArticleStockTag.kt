package com.privovio.backend2.mobileocean.service.api.createarticle.requestbody

/**
 * 文章的股票標籤
 *
 * @property stockId 股票代碼
 */
data class ArticleStockTag(
    val stockId: String,
    val stockTag: StockTag
)
