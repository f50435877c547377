package com.privovio.domain_logdatarecorder.repository

import com.privovio.domain_logdatarecorder.data.api.log.ApiLog
import com.privovio.domain_logdatarecorder.data.api.log.ApiLogError
import com.privovio.domain_logdatarecorder.data.api.log.ApiLogRequest
import com.privovio.domain_logdatarecorder.data.api.log.ApiLogResponse

/**
 * For save/delete relative data to data source(mock/local/remote)
 */
interface ApiLogRepository {

    /**
    - 呼叫API時，需要把 domain, path, userId, [ApiLogRequest], [ApiLogResponse] 及 [ApiLogError]，來建立一個 [ApiLog] 的資料
     */
    suspend fun createApiLog(
        domain: String,
        path: String,
        userId: String?,
        apiLogRequest: ApiLogRequest?,
        apiLogResponse: ApiLogResponse?,
        apiLogError: ApiLogError?,
    ): Result<ApiLog>

    /**
     * Get the specify numbers of ApiLog logs
     */
    suspend fun getLogsBySize(
        size: Int
    ): Result<List<ApiLog>>

    /**
     * Delete logs
     *
     * @param size logs numbers
     */
    suspend fun deleteLogs(size: Int): Result<Unit>
}
