/*
 * Records one API log entry. It passes every field to the repository and returns the stored ApiLog
 * wrapped in a Result, so success and failure both come back as a value.
 */
package com.privovio.domain_logdatarecorder.usecase.apilog

import com.privovio.domain_logdatarecorder.data.api.log.ApiLog
import com.privovio.domain_logdatarecorder.data.api.log.ApiLogError
import com.privovio.domain_logdatarecorder.data.api.log.ApiLogRequest
import com.privovio.domain_logdatarecorder.data.api.log.ApiLogResponse
import com.privovio.domain_logdatarecorder.repository.ApiLogRepository

/**
 * 依據 [domain], [path], [userId], [apiLogRequest], [apiLogResponse], [apiLogError]
 * 新增api log
 *
 * @property apiLogRepository
 */
class CreateApiLogUseCase(
    private val apiLogRepository: ApiLogRepository
) {
    suspend operator fun invoke(
        domain: String,
        path: String,
        userId: String?,
        apiLogRequest: ApiLogRequest?,
        apiLogResponse: ApiLogResponse?,
        apiLogError: ApiLogError?
    ): Result<ApiLog> {
        return try {
            // getOrThrow turns a failed repository Result into an exception, so a failure Result
            // and an exception thrown by the repository both end in the catch below.
            val apiLog = apiLogRepository.createApiLog(
                domain = domain,
                path = path,
                userId = userId,
                apiLogRequest = apiLogRequest,
                apiLogResponse = apiLogResponse,
                apiLogError = apiLogError
            ).getOrThrow()
            Result.success(apiLog)
        } catch (ex: Throwable) {
            // Every Throwable, including one rethrown by getOrThrow, becomes a failure Result, so
            // invoke reports errors to its caller without throwing.
            Result.failure(ex)
        }
    }
}
