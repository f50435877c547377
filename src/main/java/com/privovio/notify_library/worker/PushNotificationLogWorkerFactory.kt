/*
 * Builds one-time WorkManager requests for the push notification workers. Two methods pack a
 * notification's sn, analytics id, title and content into input data for the arrive and click
 * workers. Two enqueue the guest and member token workers with empty input. All four hand their
 * request to one shared enqueue helper.
 */
package com.privovio.notify_library.worker

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

/**
 * 推播記錄 worker
 */
public class PushNotificationLogWorkerFactory {
    companion object {
        @JvmStatic
        public fun enqueueArriveCount(
            context: Context,
            sn: Long?,
            analyticsId: Long?,
            title: String,
            content: String
        ) {
            // A null sn or analyticsId is stored as 0, so anyone reading the input sees null and 0
            // as the same value.
            val data = Data.Builder()
                .putLong("notify_library_argument_sn", sn ?: 0L)
                .putLong("notify_library_argument_analytics_id", analyticsId ?: 0L)
                .putString("notify_library_argument_title", title)
                .putString("notify_library_argument_content", content)
                .build()
            enqueue<AddArriveCountWorker>(context, data)
        }

        @JvmStatic
        public fun enqueueClickedCount(
            context: Context,
            sn: Long?,
            analyticsId: Long?,
            title: String,
            content: String
        ) {
            val data = Data.Builder()
                .putLong("notify_library_argument_sn", sn ?: 0L)
                .putLong("notify_library_argument_analytics_id", analyticsId ?: 0L)
                .putString("notify_library_argument_title", title)
                .putString("notify_library_argument_content", content)
                .build()
            enqueue<AddClickCountWorker>(context, data)
        }

        @JvmStatic
        public fun enqueueGuestToken(context: Context) {
            // The token workers get no arguments, so an empty Data is passed only to fit the
            // shared helper.
            val data = Data.Builder()
                .build()
            enqueue<AddGuestTokenWorker>(context, data)
        }

        @JvmStatic
        public fun enqueueMemberToken(context: Context) {
            val data = Data.Builder()
                .build()
            enqueue<AddMemberTokenWorker>(context, data)
        }

        /**
         * Reified T picks the worker class from the type argument. The request has no constraints
         * and no unique name, so each call adds a separate job, even when the same one is already
         * queued.
         */
        private inline fun <reified T : CoroutineWorker> enqueue(context: Context, data: Data) {
            // When a worker returns retry, the wait starts at 10 seconds and doubles each time,
            // roughly 10 s, then 20 s, then 40 s.
            val request = OneTimeWorkRequestBuilder<T>()
                .setInputData(data)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10, TimeUnit.SECONDS)
                .build()
            // The application context is used so the WorkManager lookup does not keep a reference
            // to a passed-in Activity.
            val workManager = WorkManager.getInstance(context.applicationContext)
            workManager.enqueue(request)
        }
    }
}
