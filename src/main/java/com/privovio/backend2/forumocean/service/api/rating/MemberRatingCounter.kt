package com.privovio.backend2.forumocean.service.api.rating

/**
 * MemberRatingCounter: compile-only: nothing in the project reads its members.
 */
class MemberRatingCounter
