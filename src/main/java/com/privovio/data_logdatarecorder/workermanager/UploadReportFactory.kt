/*
 * Schedules UploadReportWorker as a single named periodic job that runs only with a network
 * connection, and removes it by the same name. Repeated scheduling calls do not stack copies of
 * the job.
 */
package com.privovio.data_logdatarecorder.workermanager

import android.content.Context

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager

import java.util.concurrent.TimeUnit

class UploadReportFactory private constructor() {

    companion object {

        private const val UPLOAD_UNIQUE_NAME = "log_data_recorder_upload_task"

        fun enqueueInterval(context: Context) {

            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // Uses a 30-minute repeat interval with a 15-minute flex, so each run falls in the
            // last 15 minutes of its 30-minute period. A retried run waits 5, 10, 15 minutes and
            // so on under linear backoff.
            val request = PeriodicWorkRequestBuilder<UploadReportWorker>(30L, TimeUnit.MINUTES, 15L, TimeUnit.MINUTES)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 5L, TimeUnit.MINUTES)
                .setConstraints(constraints)
                .build()

            // Under KEEP, an already-enqueued job with this name stays and the new request is
            // dropped, so calling this at every start does not reset the schedule.
            WorkManager.getInstance(context.applicationContext).enqueueUniquePeriodicWork(UPLOAD_UNIQUE_NAME,
                ExistingPeriodicWorkPolicy.KEEP, request)
        }

        fun cancel(context: Context) {
            // Must use the same name as enqueueInterval, or the scheduled job would not be found.
            WorkManager.getInstance(context).cancelUniqueWork(UPLOAD_UNIQUE_NAME)
        }

    }
}
