package com.privovio.backend2.forumocean.service.api.rank.getcommodityrank

/**
 * GetCommodityRankResponseBody: compile-only: nothing in the project reads its members.
 */
class GetCommodityRankResponseBody
