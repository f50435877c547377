/*
 * Reads the same "Articles" key as GetStockLatestArticlesResponse and also extends CMoneyError.
 * Through IWithError it converts itself into the plain response type.
 */
package com.privovio.backend2.mobileocean.service.api.getstocklatestarticles

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.privovio.backend2.mobileocean.service.api.common.article.Article
import com.google.gson.annotations.SerializedName

data class GetStockLatestArticlesResponseWithError(
    @SerializedName("Articles")
    val articles: List<Article>?
) : CMoneyError(),
    IWithError<GetStockLatestArticlesResponse> {
    /**
     * Builds a new plain response that holds the same list reference, possibly null; nothing from
     * the CMoneyError base is carried over.
     */
    override fun toRealResponse(): GetStockLatestArticlesResponse = GetStockLatestArticlesResponse(
        articles = articles
    )
}
