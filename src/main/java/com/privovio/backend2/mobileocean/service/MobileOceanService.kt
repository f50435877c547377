package com.privovio.backend2.mobileocean.service

import com.privovio.backend2.base.model.calladapter.RecordApi
import com.privovio.backend2.mobileocean.service.api.getrepliedarticleIds.RepliedArticleIdsWithError
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Retrofit API of the mobile ocean, as far as the helpers use it.
 */
internal interface MobileOceanService {

    /**
     * @param articleIds 文章id，以 "," 分隔
     */
    @RecordApi
    @FormUrlEncoded
    @POST("MobileService/ashx/GetRepliedArticleIds.ashx")
    suspend fun getRepliedArticleIds(
        @Header("Authorization") authorization: String,
        @Field("AppId") appId: Int,
        @Field("Guid") userIdentity: String,
        @Field("ArticleIds") articleIds: String
    ): Response<RepliedArticleIdsWithError>
}
