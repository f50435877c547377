package com.privovio.backend2.profile.service.api.getusergraphqlinfo

/**
 * A field of another member's profile that a GraphQL query can ask for.
 */
interface UserGraphQLInfo {
    /** The field's name. */
    val value: String

    /** How the field is written in a query's selection. */
    val responseBodyField: String
}
