/*
 * Keeps only a response's time and status code, both nullable.
 */
package com.privovio.domain_logdatarecorder.data.api.log

data class ApiLogResponse(
    val time: Long?,
    val statusCode: Int?
)
