/*
 * Creates one article of any Content.Article kind through the forum service and parses the reply
 * into a CreateArticleResponseBody. The service, access token, server name and JSON parser all
 * come from the shared ForumOceanWebImpl. Everything runs inside runCatching, so a thrown
 * exception becomes a failed Result.
 */
package com.privovio.backend2.forumocean.service

import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.forumocean.service.api.article.create.CreateArticleResponseBody
import com.privovio.backend2.forumocean.service.api.article.create.variable.Content

internal class CreateArticleAction(
    private val article: Content.Article,
    private val impl: ForumOceanWebImpl,
) {

    suspend operator fun invoke(
    ): Result<CreateArticleResponseBody> = kotlin.runCatching {
        // This when is an expression with no else branch, so it must cover every subtype; a new
        // subtype needs its own branch. Inside each branch, article is smart-cast, so
        // createArticle gets the concrete subtype.
        val response = when (article) {
            is Content.Article.General -> {
                impl.service.createArticle(
                    authorization = impl.setting.accessToken.createAuthorizationBearer(),
                    apiEnvironment = impl.serverName,
                    body = article
                )
            }

            is Content.Article.Group -> {
                impl.service.createArticle(
                    authorization = impl.setting.accessToken.createAuthorizationBearer(),
                    apiEnvironment = impl.serverName,
                    body = article
                )
            }

            is Content.Article.Shared -> {
                impl.service.createArticle(
                    authorization = impl.setting.accessToken.createAuthorizationBearer(),
                    apiEnvironment = impl.serverName,
                    body = article
                )
            }

            is Content.Article.Column -> {
                impl.service.createArticle(
                    authorization = impl.setting.accessToken.createAuthorizationBearer(),
                    apiEnvironment = impl.serverName,
                    body = article
                )
            }
        }
        // The response from whichever branch ran is checked and parsed with the shared parser; a
        // throw here also ends as a failed Result.
        response.checkResponseBody<CreateArticleResponseBody>(impl.jsonParser)
    }

}
