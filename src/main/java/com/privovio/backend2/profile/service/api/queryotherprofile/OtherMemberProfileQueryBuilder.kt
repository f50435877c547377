/*
 * Builds a new, empty OtherMemberProfileQueryParams; there is nothing to set first.
 */
package com.privovio.backend2.profile.service.api.queryotherprofile

class OtherMemberProfileQueryBuilder {
    fun build(): OtherMemberProfileQueryParams = OtherMemberProfileQueryParams()
}
