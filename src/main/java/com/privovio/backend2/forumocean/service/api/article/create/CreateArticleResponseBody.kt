package com.privovio.backend2.forumocean.service.api.article.create

/**
 * CreateArticleResponseBody: compile-only: nothing in the project reads its members.
 */
class CreateArticleResponseBody
