/*
 * Defines the closed set of recorder events: device and app details for setup, and one API call's
 * log data.
 */
package com.privovio.data_logdatarecorder.recorder

import com.privovio.domain_logdatarecorder.data.api.log.ApiLogError
import com.privovio.domain_logdatarecorder.data.api.log.ApiLogRequest
import com.privovio.domain_logdatarecorder.data.api.log.ApiLogResponse
import com.privovio.domain_logdatarecorder.data.information.Platform

/** 使用者事件 */
internal sealed class LogDataEvent {
    data class Initialization(
        val platform: Platform,
        val appVersion: String,
        val osVersion: String,
        val osName: String,
        val manufacturer: String,
        val modelName: String,
        val appId: Int
    ): LogDataEvent()

    /**
     * Request, response and error are each nullable, so an event may hold only some stages of a
     * call.
     */
    data class CreateApiLog(
        val domain: String,
        val path: String,
        val userId: String?,
        val apiLogRequest: ApiLogRequest?,
        val apiLogResponse: ApiLogResponse?,
        val apiLogError: ApiLogError?
    ): LogDataEvent()
}
