/*
 * Turns an ApiLogReport into one upload request and posts it through LogDataService. The work runs
 * on the io() dispatcher from the DispatcherProvider. Each log becomes one ApiReport entry that
 * combines its own fields with the report's shared client information. Any thrown exception or
 * non-successful HTTP response ends up as Result.failure rather than escaping to the caller.
 */
package com.privovio.data_logdatarecorder.datasource.remote

import com.privovio.data_logdatarecorder.datasource.remote.api.uploadapireport.UploadApiReportRequestBody
import com.privovio.data_logdatarecorder.dispatcher.DefaultDispatcherProvider
import com.privovio.data_logdatarecorder.dispatcher.DispatcherProvider
import com.privovio.data_logdatarecorder.exception.UploadApiReportException
import com.privovio.domain_logdatarecorder.data.api.report.ApiLogReport
import kotlinx.coroutines.withContext

/**
 * The dispatcher can be passed in, for example to supply a test dispatcher instead of the default
 * provider.
 */
internal class LogDataRemoteDataSourceImpl(
    internal val service: LogDataService,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider(),
) : LogDataRemoteDataSource {


    override suspend fun uploadReport(apiLogReport: ApiLogReport): Result<Unit> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                // An empty log list returns Result.success(Unit) without any network call.
                if (apiLogReport.apiLogs.isEmpty()) return@runCatching

                val clientInformation = apiLogReport.clientInformation
                // The entries keep the input order, so three logs produce a body with three
                // entries that all share the same appId and device fields.
                val apiReports = apiLogReport.apiLogs.map { apiLog ->
                    val request = apiLog.apiLogRequest?.let {
                        UploadApiReportRequestBody.ApiReport.Request(
                            timeAt = it.time,
                            headers = it.headers,
                            query = it.query,
                            body = it.body,
                            action = it.action
                        )
                    }

                    val response = apiLog.apiLogResponse?.let {
                        UploadApiReportRequestBody.ApiReport.Response(
                            timeAt = it.time,
                            statusCode = it.statusCode
                        )
                    }

                    val error = apiLog.apiLogError?.let {
                        UploadApiReportRequestBody.ApiReport.Error(
                            timeAt = it.time,
                            errorMsg = it.errorMsg,
                            statusCode = it.statusCode,
                            errorCode = it.errorCode,
                            errorPoint = it.errorPoint
                        )
                    }

                    UploadApiReportRequestBody.ApiReport(
                        userId = apiLog.userId,
                        appId = clientInformation.appId,
                        platform = clientInformation.platform.code,
                        domain = apiLog.domain,
                        path = apiLog.path,
                        osVersion = clientInformation.osVersion,
                        appVersion = clientInformation.appVersion,
                        modelName = clientInformation.modelName,
                        manufacturer = clientInformation.manufacturer,
                        osName = clientInformation.osName,
                        request = request,
                        response = response,
                        error = error,
                    )
                }

                val response = service.uploadReport(requestBody = UploadApiReportRequestBody(cmLogs = apiReports))
                // A non-2xx status becomes Result.failure carrying the HTTP code and message, for
                // example code 500.
                if (!response.isSuccessful) {
                    throw UploadApiReportException(
                        code = response.code(),
                        message = response.message()
                    )
                }
            }
        }
    }
}
