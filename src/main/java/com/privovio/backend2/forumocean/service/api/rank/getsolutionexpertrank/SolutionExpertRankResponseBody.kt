package com.privovio.backend2.forumocean.service.api.rank.getsolutionexpertrank

/**
 * SolutionExpertRankResponseBody: compile-only: nothing in the project reads its members.
 */
class SolutionExpertRankResponseBody
