package com.privovio.backend2.forumocean.service.api.channel.getmemberstatistics

/**
 * GetMemberStatisticsResponseBody: compile-only: nothing in the project reads its members.
 */
class GetMemberStatisticsResponseBody
