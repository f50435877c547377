package com.privovio.backend2.profile.service.api.queryprofile

/**
 * The member's own profile: what was asked for, and the reply.
 *
 * @param memberId the member's id, from the identity token
 */
class MemberProfile(
    val queryParams: MemberProfileQueryParams,
    val memberId: String,
    val rawMemberProfile: RawMemberProfile
)
