/*
 * Declares the suspend Retrofit calls that the forum actions make. Four createArticle overloads
 * post to the same Article/Create path. Two createPersonalArticle overloads add the personal
 * article type as an extra path segment, and join posts to a group with a reason query. Every call
 * takes the Authorization header value as passed and puts apiEnvironment in the first path
 * segment, so a URL reads {apiEnvironment}/api/Article/Create. Each call returns a raw Response,
 * which leaves status and body checks to the caller.
 */
package com.privovio.backend2.forumocean.service

import com.privovio.backend2.base.model.calladapter.RecordApi
import com.privovio.backend2.forumocean.service.api.article.create.CreateArticleResponseBody
import com.privovio.backend2.forumocean.service.api.article.create.variable.Content
import com.privovio.backend2.forumocean.service.api.article.createpersonal.CreatePersonalArticleResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit API of the forum, as far as the actions use it. Each article kind has its own overload,
 * so the body is written with the fields of its own type. apiEnvironment is the server name.
 */
internal interface ForumOceanService {

    /**
     * The four overloads differ only in body type. Kotlin picks one at compile time from the
     * static Content subtype passed, and all four reach the same endpoint.
     */
    @RecordApi
    @POST("{apiEnvironment}/api/Article/Create")
    suspend fun createArticle(
        @Header("Authorization") authorization: String,
        @Path("apiEnvironment") apiEnvironment: String,
        @Body body: Content.Article.General
    ): Response<CreateArticleResponseBody>

    @RecordApi
    @POST("{apiEnvironment}/api/Article/Create")
    suspend fun createArticle(
        @Header("Authorization") authorization: String,
        @Path("apiEnvironment") apiEnvironment: String,
        @Body body: Content.Article.Group
    ): Response<CreateArticleResponseBody>

    @RecordApi
    @POST("{apiEnvironment}/api/Article/Create")
    suspend fun createArticle(
        @Header("Authorization") authorization: String,
        @Path("apiEnvironment") apiEnvironment: String,
        @Body body: Content.Article.Shared
    ): Response<CreateArticleResponseBody>

    @RecordApi
    @POST("{apiEnvironment}/api/Article/Create")
    suspend fun createArticle(
        @Header("Authorization") authorization: String,
        @Path("apiEnvironment") apiEnvironment: String,
        @Body body: Content.Article.Column
    ): Response<CreateArticleResponseBody>

    /**
     * personalArticleType fills the last path segment; passing
     * PersonalArticleType.NOTE.articleType makes the path end in Create/Note. Nothing here checks
     * that this segment agrees with the body subtype.
     */
    @RecordApi
    @POST("{apiEnvironment}/api/Article/Create/{personalArticleType}")
    suspend fun createPersonalArticle(
        @Header("Authorization") authorization: String,
        @Path("apiEnvironment") apiEnvironment: String,
        @Path("personalArticleType") personalArticleType: String,
        @Body body: Content.PersonalArticle.Columnist
    ): Response<CreatePersonalArticleResponseBody>

    @RecordApi
    @POST("{apiEnvironment}/api/Article/Create/{personalArticleType}")
    suspend fun createPersonalArticle(
        @Header("Authorization") authorization: String,
        @Path("apiEnvironment") apiEnvironment: String,
        @Path("personalArticleType") personalArticleType: String,
        @Body body: Content.PersonalArticle.Note
    ): Response<CreatePersonalArticleResponseBody>

    /**
     * The reply carries no body.
     */
    @RecordApi
    @POST("{apiEnvironment}/api/Group/{publicGroupId}/Join")
    suspend fun join(
        @Header("Authorization") authorization: String,
        @Path("apiEnvironment") apiEnvironment: String,
        @Path("publicGroupId") publicGroupId: Long,
        @Query("reason") reason: String
    ): Response<Void>
}
