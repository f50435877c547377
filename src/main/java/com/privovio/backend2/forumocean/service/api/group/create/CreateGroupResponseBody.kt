package com.privovio.backend2.forumocean.service.api.group.create

/**
 * CreateGroupResponseBody: compile-only: nothing in the project reads its members.
 */
class CreateGroupResponseBody
