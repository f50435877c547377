/*
 * Holds the flat, Gson-mapped form of one API log and rebuilds the nested domain ApiLog from it.
 * asApiLog copies the request fields straight into an ApiLogRequest. The two private helpers
 * decide whether the response and error parts exist at all. A response needs both of its fields to
 * be present, while an error needs only one of its five.
 */
package com.privovio.data_logdatarecorder.datasource.db.entity

import com.privovio.domain_logdatarecorder.data.api.log.ApiLog
import com.privovio.domain_logdatarecorder.data.api.log.ApiLogError
import com.privovio.domain_logdatarecorder.data.api.log.ApiLogRequest
import com.privovio.domain_logdatarecorder.data.api.log.ApiLogResponse
import com.google.gson.annotations.SerializedName

/**
 * Each property is bound to a JSON key through SerializedName, so renaming a property does not
 * change the key. Request, response and error values are kept flat here and only grouped into
 * nested objects by asApiLog.
 */
internal data class ApiLogEntityContent(
    @SerializedName("domain")
    val domain: String,
    @SerializedName("path")
    val path: String,
    @SerializedName("userId")
    val userId: String?,
    //Request
    @SerializedName("requestTime")
    val requestTime: Long?,
    @SerializedName("requestHeaders")
    val requestHeaders: Map<String, String>?,
    @SerializedName("requestBody")
    val requestBody: String?,
    @SerializedName("requestQuery")
    val requestQuery: Map<String, String>?,
    @SerializedName("requestAction")
    val requestAction: String?,
    //Response
    @SerializedName("responseTime")
    val responseTime: Long?,
    @SerializedName("responseStatusCode")
    val responseStatusCode: Int?,
    //Error
    @SerializedName("errorTime")
    val errorTime: Long?,
    @SerializedName("errorMsg")
    val errorMsg: String?,
    @SerializedName("errorCode")
    val errorCode: Int?,
    @SerializedName("errorStatusCode")
    val errorStatusCode: Int?,
    @SerializedName("errorPoint")
    val errorPoint: Int?
) {
    fun asApiLog(): ApiLog {
        val response = getResponseOrNull(responseTime, responseStatusCode)
        val error = getErrorOrNull(
            errorTime = errorTime,
            errorMsg = errorMsg,
            errorCode = errorCode,
            errorStatusCode = errorStatusCode,
            errorPoint = errorPoint
        )
        // The request part is always built, even when every request field is null, whereas
        // response and error may be null.
        return ApiLog(
            domain = domain,
            path = path,
            apiLogRequest = ApiLogRequest(
                time = requestTime,
                headers = requestHeaders,
                body = requestBody,
                query = requestQuery,
                action = requestAction
            ),
            userId = userId,
            apiLogResponse = response,
            apiLogError = error
        )
    }

    private fun getErrorOrNull(
        errorTime: Long?,
        errorMsg: String?,
        errorCode: Int?,
        errorStatusCode: Int?,
        errorPoint: Int?,
    ): ApiLogError? {
        // Example: a record with only errorMsg set yields an ApiLogError whose other four fields
        // are null; all five null yields no error object.
        return if (errorTime == null && errorMsg == null && errorCode == null && errorStatusCode == null && errorPoint == null) {
            null
        } else {
            ApiLogError(
                time = errorTime,
                errorMsg = errorMsg,
                errorCode = errorCode,
                statusCode = errorStatusCode,
                errorPoint = errorPoint
            )
        }
    }

    private fun getResponseOrNull(responseTime: Long?, responseStatusCode: Int?): ApiLogResponse? {
        // Unlike the error check, a partial response is dropped: responseTime set but
        // responseStatusCode null returns null, so both values are non-null when passed on.
        return if (responseTime == null || responseStatusCode == null) {
            null
        } else {
            ApiLogResponse(
                time = responseTime,
                statusCode = responseStatusCode
            )
        }
    }
}
