package com.privovio.backend2.forumocean.service.api.group.v2

/**
 * Admins: compile-only: nothing in the project reads its members.
 */
class Admins
