/*
 * Defines how a batch of recorded API logs is sent to the backend, with the outcome returned as a
 * Result.
 */
package com.privovio.data_logdatarecorder.datasource.remote

import com.privovio.domain_logdatarecorder.data.api.report.ApiLogReport

interface LogDataRemoteDataSource {

    /**
     * 將 api 的紀錄 report 回去後台
     */
    suspend fun uploadReport(apiLogReport: ApiLogReport): Result<Unit>
}
