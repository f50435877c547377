package com.privovio.backend2.forumocean.service.api.rank.getexpertmemberrank

/**
 * GetExpertMemberRankResponseBody: compile-only: nothing in the project reads its members.
 */
class GetExpertMemberRankResponseBody
