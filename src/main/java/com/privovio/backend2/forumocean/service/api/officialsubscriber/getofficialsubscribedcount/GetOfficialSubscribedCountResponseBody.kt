package com.privovio.backend2.forumocean.service.api.officialsubscriber.getofficialsubscribedcount

/**
 * GetOfficialSubscribedCountResponseBody: compile-only: nothing in the project reads its members.
 */
class GetOfficialSubscribedCountResponseBody
