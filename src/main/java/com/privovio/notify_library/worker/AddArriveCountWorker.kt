/*
 * Reports a notification's arrival to the backend through NotificationWeb, sending the values from
 * the WorkManager input data along with this device's Firebase Messaging token. If the token
 * cannot be obtained, the work fails without a request; if the request fails, WorkManager is asked
 * to retry.
 */
package com.privovio.notify_library.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.privovio.backend2.notification.service.NotificationWeb
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.tasks.await
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class AddArriveCountWorker(
    context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters), KoinComponent {

    private val notificationWeb: NotificationWeb by inject()

    override suspend fun doWork(): Result {
        // A missing sn or analytics id key reads as 0, and missing text reads as an empty string.
        val sn = inputData.getLong("notify_library_argument_sn", 0)
        val analyticsId = inputData.getLong("notify_library_argument_analytics_id", 0)
        val title = inputData.getString("notify_library_argument_title").orEmpty()
        val content = inputData.getString("notify_library_argument_content").orEmpty()
        val token =
            runCatching { FirebaseMessaging.getInstance().token.await() }.getOrNull().orEmpty()

        if (token.isEmpty()) return Result.failure()

        //已重試過一次就不再重試，直接跳過
        if (runAttemptCount > 1) return Result.failure()

        val result = notificationWeb.updateArriveCount(
            sn = sn,
            token = token,
            analyticsId = analyticsId,
            title = title,
            content = content
        )
        // runAttemptCount starts at 0, so the request is made on attempts 0 and 1, and attempt 2
        // fails before calling the backend.
        return if (result.isSuccess) {
            Result.success()
        } else {
            return Result.retry()
        }
    }
}
