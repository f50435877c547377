package com.privovio.backend2.forumocean.service.api.group.v2

/**
 * Group: compile-only: nothing in the project reads its members.
 */
class Group
