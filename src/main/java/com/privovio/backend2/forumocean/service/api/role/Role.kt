package com.privovio.backend2.forumocean.service.api.role

/**
 * Role: compile-only: nothing in the project reads its members.
 */
class Role
