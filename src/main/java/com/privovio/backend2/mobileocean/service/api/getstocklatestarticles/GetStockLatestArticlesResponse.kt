/*
 * Gson fills this list from the JSON key "Articles"; because it is nullable, callers must handle
 * null.
 */
package com.privovio.backend2.mobileocean.service.api.getstocklatestarticles

import com.privovio.backend2.mobileocean.service.api.common.article.Article
import com.google.gson.annotations.SerializedName

data class GetStockLatestArticlesResponse(
    @SerializedName("Articles")
    val articles: List<Article>?
)
