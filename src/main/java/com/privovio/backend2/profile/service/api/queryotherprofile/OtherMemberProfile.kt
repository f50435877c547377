package com.privovio.backend2.profile.service.api.queryotherprofile

/**
 * Another member's profile: what was asked for, and the reply.
 */
class OtherMemberProfile(
    val queryParams: OtherMemberProfileQueryParams,
    val rawOtherMemberProfile: RawOtherMemberProfile
)
