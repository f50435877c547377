package com.privovio.backend2.forumocean.service.api.group.v2

/**
 * GroupMember: compile-only: nothing in the project reads its members.
 */
class GroupMember
