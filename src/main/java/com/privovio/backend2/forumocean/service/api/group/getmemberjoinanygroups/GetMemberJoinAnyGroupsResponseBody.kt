package com.privovio.backend2.forumocean.service.api.group.getmemberjoinanygroups

/**
 * GetMemberJoinAnyGroupsResponseBody: compile-only: nothing in the project reads its members.
 */
class GetMemberJoinAnyGroupsResponseBody
