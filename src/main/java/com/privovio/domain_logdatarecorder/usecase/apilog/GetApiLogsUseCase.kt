/*
 * Reads stored API logs through the repository.
 */
package com.privovio.domain_logdatarecorder.usecase.apilog

import com.privovio.domain_logdatarecorder.data.api.log.ApiLog
import com.privovio.domain_logdatarecorder.repository.ApiLogRepository

/**
 * 取得api log資料
 *
 * @property apiLogRepository
 */
class GetApiLogsUseCase(
    private val apiLogRepository: ApiLogRepository
) {
    suspend operator fun invoke(): Result<List<ApiLog>> {
        // Asks the repository for logs with the fixed size 100 and returns its Result unchanged,
        // so callers cannot pick another size.
        return apiLogRepository.getLogsBySize(100)
    }
}
