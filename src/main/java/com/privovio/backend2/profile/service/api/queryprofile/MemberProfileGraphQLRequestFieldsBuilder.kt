package com.privovio.backend2.profile.service.api.queryprofile

/**
 * Writes the GraphQL selection for [queryParams]; with no field to ask for, it is empty.
 */
class MemberProfileGraphQLRequestFieldsBuilder(private val queryParams: MemberProfileQueryParams) {
    /**
     * The params carry no field, so the selection is always this empty one.
     */
    fun build(): String = "{  }"
}
