/*
 * Deletes API logs by calling the repository with a fixed argument.
 */
package com.privovio.domain_logdatarecorder.usecase.apilog

import com.privovio.domain_logdatarecorder.repository.ApiLogRepository

/**
 * 刪除現有的api logs
 *
 * @property apiLogRepository
 */
class DeleteApiLogsUseCase(
    private val apiLogRepository: ApiLogRepository
) {
    suspend operator fun invoke(): Result<Unit> {
        // The fixed value 100 goes to the repository unchanged, and its Result comes back as is.
        return apiLogRepository.deleteLogs(100)
    }
}
