package com.privovio.backend2.forumocean.service.api.support

/**
 * ChannelIdAndMemberId: compile-only: nothing in the project reads its members.
 */
class ChannelIdAndMemberId
