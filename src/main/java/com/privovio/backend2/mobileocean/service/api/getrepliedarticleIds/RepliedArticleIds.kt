package com.privovio.backend2.mobileocean.service.api.getrepliedarticleIds

import com.google.gson.annotations.SerializedName

/**
 * @property articleIds 有回覆過的文章id
 */
data class RepliedArticleIds(
    @SerializedName("ArticleIds")
    val articleIds: List<Long>?
)
