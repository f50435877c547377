package com.privovio.backend2.forumocean.service.api.notify.getcount

/**
 * GetNotifyCountResponseBody: compile-only: nothing in the project reads its members.
 */
class GetNotifyCountResponseBody
