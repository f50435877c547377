package com.privovio.backend2.profile.service.api.queryotherprofile

/**
 * One member's profile as the GraphQL reply holds it, with the fields asked for.
 */
class RawOtherMemberProfile
