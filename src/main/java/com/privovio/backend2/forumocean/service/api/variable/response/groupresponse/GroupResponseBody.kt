package com.privovio.backend2.forumocean.service.api.variable.response.groupresponse

/**
 * GroupResponseBody: compile-only: nothing in the project reads its members.
 */
class GroupResponseBody
