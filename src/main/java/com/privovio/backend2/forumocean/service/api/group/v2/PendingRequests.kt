package com.privovio.backend2.forumocean.service.api.group.v2

/**
 * PendingRequests: compile-only: nothing in the project reads its members.
 */
class PendingRequests
