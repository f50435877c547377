package com.privovio.backend2.forumocean.service.api.vote.get

/**
 * VoteInfo: compile-only: nothing in the project reads its members.
 */
class VoteInfo
