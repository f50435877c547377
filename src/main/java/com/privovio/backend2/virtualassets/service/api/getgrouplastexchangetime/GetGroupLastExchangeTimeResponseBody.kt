/*
 * Response holding a nullable map from String keys to Long values.
 */
package com.privovio.backend2.virtualassets.service.api.getgrouplastexchangetime

internal data class GetGroupLastExchangeTimeResponseBody(
    val lastExchangeTime: Map<String, Long>?,
)
