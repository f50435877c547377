/*
 * Turns an article stock tag into text: the stock id, a colon, then the tag value, e.g. "2330:A".
 */
package com.privovio.backend2.mobileocean.service

import com.privovio.backend2.mobileocean.service.api.createarticle.requestbody.ArticleStockTag

private object ArticleStockTagToText : (ArticleStockTag) -> CharSequence {
    override fun invoke(tag: ArticleStockTag): CharSequence =
        "${tag.stockId}:${tag.stockTag.value}"
}
