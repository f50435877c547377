package com.privovio.backend2.profile.service.api.queryotherprofile

/**
 * What a query of other members' profiles asks for; the builder offers no field yet.
 */
class OtherMemberProfileQueryParams
