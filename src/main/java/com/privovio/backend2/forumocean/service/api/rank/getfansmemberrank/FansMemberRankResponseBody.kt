package com.privovio.backend2.forumocean.service.api.rank.getfansmemberrank

/**
 * FansMemberRankResponseBody: compile-only: nothing in the project reads its members.
 */
class FansMemberRankResponseBody
