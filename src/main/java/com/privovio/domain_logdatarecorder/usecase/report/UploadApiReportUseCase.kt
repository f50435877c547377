/*
 * Sends stored API logs to the report repository, pass after pass, until a read finds nothing
 * left. Each pass reads client information and pending logs, wraps them in one ApiLogReport,
 * uploads it, then calls DeleteApiLogsUseCase. Everything runs on Dispatchers.Default.
 */
package com.privovio.domain_logdatarecorder.usecase.report

import com.privovio.domain_logdatarecorder.data.api.report.ApiLogReport
import com.privovio.domain_logdatarecorder.repository.ReportRepository
import com.privovio.domain_logdatarecorder.usecase.apilog.DeleteApiLogsUseCase
import com.privovio.domain_logdatarecorder.usecase.apilog.GetApiLogsUseCase
import com.privovio.domain_logdatarecorder.usecase.clientinformation.GetClientInformationUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 上傳api log紀錄 use case
 */
class UploadApiReportUseCase(
    private val getApiLogsUseCase: GetApiLogsUseCase,
    private val getClientInformationUseCase: GetClientInformationUseCase,
    private val deleteApiLogsUseCase: DeleteApiLogsUseCase,
    private val reportRepository: ReportRepository
) {

    /**
     * @return Result.success(Unit) 上傳成功
     * or
     * @return Result.failure() 上傳失敗
     */
    suspend operator fun invoke(): Result<Unit> = withContext(Dispatchers.Default) {
        return@withContext kotlin.runCatching {
            // The loop only exits by break or by getOrThrow throwing, and runCatching turns any
            // throw into Result.failure.
            while (true) {
                // 取得紀錄
                val clientInformation = getClientInformationUseCase.invoke().getOrThrow()
                val apiLogEntities = getApiLogsUseCase.invoke().getOrThrow()

                // Empty logs or empty client information ends the run with success, and skips the
                // delete call.
                if (apiLogEntities.isEmpty() || clientInformation.isEmpty()) {
                    break
                }

                // 上傳
                val apiLogReport = ApiLogReport(
                    clientInformation = clientInformation,
                    apiLogs = apiLogEntities
                )
                // Delete is reached only after a successful upload, so a failed upload leaves the
                // logs undeleted.
                reportRepository.uploadReport(apiLogReport).getOrThrow()

                // 刪除紀錄
                deleteApiLogsUseCase.invoke().getOrThrow()
            }

            return@runCatching
        }
    }

}
