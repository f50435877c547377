package com.privovio.backend2.forumocean.service.api.article.getbanstate

/**
 * GetBanStateResponseBody: compile-only: nothing in the project reads its members.
 */
class GetBanStateResponseBody
