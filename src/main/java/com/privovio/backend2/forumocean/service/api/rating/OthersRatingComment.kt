package com.privovio.backend2.forumocean.service.api.rating

/**
 * OthersRatingComment: compile-only: nothing in the project reads its members.
 */
class OthersRatingComment
