package com.privovio.backend2.profile.service.api.queryotherprofile

/**
 * Writes the GraphQL selection for [queryParams]; with no field to ask for, it is empty.
 */
class OtherMemberProfileGraphQLRequestFieldsBuilder(private val queryParams: OtherMemberProfileQueryParams) {
    /**
     * The params carry no field, so the selection is always this empty one.
     */
    fun build(): String = "{  }"
}
