/*
 * Groups one call's domain and path with nullable user, request, response and error parts.
 */
package com.privovio.domain_logdatarecorder.data.api.log

data class ApiLog(
    val domain: String,
    val path: String,
    val userId: String?,
    val apiLogRequest: ApiLogRequest?,
    val apiLogResponse: ApiLogResponse?,
    val apiLogError: ApiLogError?
)
