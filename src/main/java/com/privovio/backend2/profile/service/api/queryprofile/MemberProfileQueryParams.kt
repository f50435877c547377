package com.privovio.backend2.profile.service.api.queryprofile

/**
 * What a query of the member's own profile asks for; the builder offers no field yet.
 */
class MemberProfileQueryParams
