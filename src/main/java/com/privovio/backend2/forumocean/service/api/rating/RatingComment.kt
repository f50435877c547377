package com.privovio.backend2.forumocean.service.api.rating

/**
 * RatingComment: compile-only: nothing in the project reads its members.
 */
class RatingComment
