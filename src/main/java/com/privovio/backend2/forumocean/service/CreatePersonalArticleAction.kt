/*
 * Creates a personal article, either columnist or note, and parses the reply into a
 * CreatePersonalArticleResponseBody. Request settings come from the shared ForumOceanWebImpl, and
 * runCatching turns any exception into a failed Result.
 */
package com.privovio.backend2.forumocean.service

import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.forumocean.service.api.article.create.variable.Content
import com.privovio.backend2.forumocean.service.api.article.createpersonal.CreatePersonalArticleResponseBody
import com.privovio.backend2.forumocean.service.api.variable.request.PersonalArticleType

internal class CreatePersonalArticleAction(
    private val article: Content.PersonalArticle,
    private val impl: ForumOceanWebImpl,
) {

    suspend operator fun invoke(
    ): Result<CreatePersonalArticleResponseBody> = kotlin.runCatching {
        // The subtype picks the personalArticleType sent along with the body: Columnist sends
        // COLUMNIST.articleType and Note sends NOTE.articleType. Because this when has no else
        // branch, a new subtype needs a new branch.
        val response = when (article) {
            is Content.PersonalArticle.Columnist -> {
                impl.service.createPersonalArticle(
                    authorization = impl.setting.accessToken.createAuthorizationBearer(),
                    apiEnvironment = impl.serverName,
                    personalArticleType = PersonalArticleType.COLUMNIST.articleType,
                    body = article
                )
            }

            is Content.PersonalArticle.Note -> {
                impl.service.createPersonalArticle(
                    authorization = impl.setting.accessToken.createAuthorizationBearer(),
                    apiEnvironment = impl.serverName,
                    personalArticleType = PersonalArticleType.NOTE.articleType,
                    body = article
                )
            }
        }
        // Parsing uses the shared jsonParser, and a failure here also ends as a failed Result.
        response.checkResponseBody<CreatePersonalArticleResponseBody>(impl.jsonParser)
    }

}
