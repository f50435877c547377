package com.privovio.backend2.forumocean.service.api.article.update

/**
 * IUpdateArticleHelper: compile-only: nothing in the project reads its members.
 */
interface IUpdateArticleHelper
