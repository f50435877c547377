package com.privovio.backend2.forumocean.service.api.group.getmember

/**
 * GroupMember: compile-only: nothing in the project reads its members.
 */
class GroupMember
