package com.privovio.backend2.forumocean.service.api.notify.get

/**
 * GetNotifyResponseBody: compile-only: nothing in the project reads its members.
 */
class GetNotifyResponseBody
