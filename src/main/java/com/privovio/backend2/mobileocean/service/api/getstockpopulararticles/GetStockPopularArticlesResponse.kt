/*
 * Gson fills articles from the JSON key "Articles"; the nullable list means callers must handle
 * null.
 */
package com.privovio.backend2.mobileocean.service.api.getstockpopulararticles

import com.privovio.backend2.mobileocean.service.api.common.article.Article
import com.google.gson.annotations.SerializedName

data class GetStockPopularArticlesResponse(
    @SerializedName("Articles")
    val articles: List<Article>?
)
