package com.privovio.backend2.forumocean.service.api.officialsubscriber.getsubscribedcount

/**
 * GetSubscribedCountResponseBody: compile-only: nothing in the project reads its members.
 */
class GetSubscribedCountResponseBody
