package com.privovio.backend2.forumocean.service.api.columnist

/**
 * GetColumnistVipGroupResponse: compile-only: nothing in the project reads its members.
 */
class GetColumnistVipGroupResponse
