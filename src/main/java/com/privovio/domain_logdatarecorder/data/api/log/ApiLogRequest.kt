/*
 * Stores a request's time, headers, body, query and action, each nullable.
 */
package com.privovio.domain_logdatarecorder.data.api.log

data class ApiLogRequest(
    val time: Long?,
    val headers: Map<String, String>?,
    val body: String?,
    val query: Map<String, String>?,
    val action: String?
)
