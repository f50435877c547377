package com.privovio.backend2.forumocean.service.api.variable.response.articleresponse

/**
 * 文章: one subtype per kind of article. Compile-only: nothing in the project reads their members.
 */
sealed class ArticleResponseBody {
    /**
     * The class is sealed, so adding a subtype makes every exhaustive when over
     * ArticleResponseBody fail to compile until the new case is handled.
     */
    class GeneralArticleResponseBody : ArticleResponseBody()

    class QuestionArticleResponseBody : ArticleResponseBody()

    class PersonalArticleResponseBody : ArticleResponseBody()

    class SharedArticleResponseBody : ArticleResponseBody()

    class UnknownArticleResponseBody : ArticleResponseBody()

    class SignalArticleResponseBody : ArticleResponseBody()

    class NewsArticleResponseBody : ArticleResponseBody()

    class GroupArticleResponseBody : ArticleResponseBody()
}
