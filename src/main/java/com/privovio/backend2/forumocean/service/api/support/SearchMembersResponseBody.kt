package com.privovio.backend2.forumocean.service.api.support

/**
 * SearchMembersResponseBody: compile-only: nothing in the project reads its members.
 */
class SearchMembersResponseBody
