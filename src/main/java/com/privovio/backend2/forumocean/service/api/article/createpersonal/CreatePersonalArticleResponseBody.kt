package com.privovio.backend2.forumocean.service.api.article.createpersonal

/**
 * CreatePersonalArticleResponseBody: compile-only: nothing in the project reads its members.
 */
class CreatePersonalArticleResponseBody
