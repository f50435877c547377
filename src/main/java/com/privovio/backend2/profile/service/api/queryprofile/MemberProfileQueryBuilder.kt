/*
 * Builds a new, empty MemberProfileQueryParams on each call; there is nothing to set first.
 */
package com.privovio.backend2.profile.service.api.queryprofile

class MemberProfileQueryBuilder {
    fun build(): MemberProfileQueryParams = MemberProfileQueryParams()
}
