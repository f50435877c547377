package com.privovio.backend2.forumocean.service.api.official.get

/**
 * OfficialChannelInfo: compile-only: nothing in the project reads its members.
 */
class OfficialChannelInfo
