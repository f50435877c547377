package com.privovio.backend2.forumocean.service.api.article.create.variable

/**
 * 發文內容: each kind of article is its own subtype, so it goes out as its own request body.
 * Compile-only: nothing in the project reads their members.
 */
sealed class Content {

    /**
     * Each subtype has its own createArticle overload, so a value typed only as Article must be
     * narrowed before it is sent.
     */
    sealed class Article : Content() {
        class General : Article()

        class Group : Article()

        class Shared : Article()

        class Column : Article()
    }

    /**
     * Each subtype goes with the PersonalArticleType of the same name in the path.
     */
    sealed class PersonalArticle : Content() {
        class Columnist : PersonalArticle()

        class Note : PersonalArticle()
    }

    class Question : Content()
}
