package com.privovio.backend2.forumocean.service.api.rating

/**
 * ReviewRequest: compile-only: nothing in the project reads its members.
 */
class ReviewRequest
