/*
 * Turns an ApiLog and its optional request, response and error parts into one flat
 * ApiLogEntityContent, then into a JSON string via the given Gson.
 */
package com.privovio.data_logdatarecorder.extension

import com.privovio.data_logdatarecorder.datasource.db.entity.ApiLogEntityContent
import com.privovio.domain_logdatarecorder.data.api.log.ApiLog
import com.google.gson.Gson

internal fun ApiLog.asApiLogEntityContent(
    gson: Gson
): String {
    // A missing part makes all of its fields null through the safe calls, e.g. no apiLogError
    // gives null errorTime, errorMsg, errorCode, errorStatusCode and errorPoint.
    return ApiLogEntityContent(
        domain = domain,
        path = path,
        userId = userId,
        requestTime = apiLogRequest?.time,
        requestHeaders = apiLogRequest?.headers,
        requestBody = apiLogRequest?.body,
        requestQuery = apiLogRequest?.query,
        requestAction = apiLogRequest?.action,
        responseTime = apiLogResponse?.time,
        responseStatusCode = apiLogResponse?.statusCode,
        errorTime = apiLogError?.time,
        errorMsg = apiLogError?.errorMsg,
        errorCode = apiLogError?.errorCode,
        errorStatusCode = apiLogError?.statusCode,
        errorPoint = apiLogError?.errorPoint
    ).let {
        gson.toJson(it)
    }
}
