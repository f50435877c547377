package com.privovio.backend2.profile.service.api.variable

/**
 * A field of the member's own profile that a GraphQL query can ask for.
 */
interface GraphQLFieldDefinition {
    /** The field's name. */
    val value: String

    /** How the field is written in a query's selection. */
    val responseBodyField: String
}
