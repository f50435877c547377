package com.privovio.backend2.forumocean.service.api.group.update

/**
 * UpdateGroupRequestBody: compile-only: nothing in the project reads its members.
 */
class UpdateGroupRequestBody
