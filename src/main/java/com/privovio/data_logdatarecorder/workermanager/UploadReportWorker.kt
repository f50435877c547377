/*
 * Runs the report upload use case from WorkManager on a coroutine and turns its outcome into a
 * success or failure Result.
 */
package com.privovio.data_logdatarecorder.workermanager

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.privovio.data_logdatarecorder.servicelocator.CMoneyLogDataRecorderServiceLocator

class UploadReportWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    /**
     * Resolved when the worker is constructed, so the locator's setters must have run in this
     * process first, or construction throws InstallException.
     */
    private val uploadApiReportUseCase =
        CMoneyLogDataRecorderServiceLocator.getUploadApiReportUseCase()

    override suspend fun doWork(): Result {
        // A failed Result is rethrown and caught with any other exception, so every error maps to
        // Result.failure() and none to retry.
        return runCatching {
            uploadApiReportUseCase().onFailure {
                throw it
            }.getOrThrow()
        }.fold(onSuccess = {
            Result.success()
        }, onFailure = {
            Result.failure()
        })
    }

}
