package com.privovio.backend2.forumocean.service.api.variable.response.interactive

/**
 * ReactionInfo: compile-only: nothing in the project reads its members.
 */
class ReactionInfo
