/*
 * Maps "Articles" the same way as GetStockPopularArticlesResponse and adds the CMoneyError base.
 * toRealResponse turns it into the plain popular-articles response.
 */
package com.privovio.backend2.mobileocean.service.api.getstockpopulararticles

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.privovio.backend2.mobileocean.service.api.common.article.Article
import com.google.gson.annotations.SerializedName

data class GetStockPopularArticlesResponseWithError(
    @SerializedName("Articles")
    val articles: List<Article>?
) : CMoneyError(),
    IWithError<GetStockPopularArticlesResponse> {
    /**
     * Hands the same list reference, possibly null, to a new plain response; nothing from
     * CMoneyError is copied.
     */
    override fun toRealResponse(): GetStockPopularArticlesResponse {
        return GetStockPopularArticlesResponse(
            articles = articles
        )
    }
}
