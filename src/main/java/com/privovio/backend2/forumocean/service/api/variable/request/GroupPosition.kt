package com.privovio.backend2.forumocean.service.api.variable.request

/**
 * GroupPosition: compile-only: nothing in the project reads its members.
 */
class GroupPosition
