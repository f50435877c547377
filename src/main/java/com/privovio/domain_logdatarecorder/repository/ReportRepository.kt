package com.privovio.domain_logdatarecorder.repository

import com.privovio.domain_logdatarecorder.data.api.report.ApiLogReport

/**
 * For upload relative data to data source(mock/local/remote)
 */
interface ReportRepository {

    /**
     - 將[ApiLogReport]的資料上傳到遠端
     */
    suspend fun uploadReport(
        apiLogReport: ApiLogReport
    ): Result<Unit>
}
