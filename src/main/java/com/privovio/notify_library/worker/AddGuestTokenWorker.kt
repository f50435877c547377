/*
 * Registers this device's Firebase Messaging token with the backend as a guest push token through
 * NotificationWeb. The worker reads no input data.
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

internal class AddGuestTokenWorker(
    context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters), KoinComponent {
    private val notificationWeb: NotificationWeb by inject()
    override suspend fun doWork(): Result {
        // A token fetch that throws is turned into an empty string, which fails the work at once.
        val token =
            runCatching { FirebaseMessaging.getInstance().token.await() }.getOrNull().orEmpty()

        if (token.isEmpty()) {
            return Result.failure()
        }

        //已重試過一次就不再重試，直接跳過
        if (runAttemptCount > 1) return Result.failure()

        val result = notificationWeb.updateGuestPushToken(
            token = token,
        )
        // Retry is returned only for a failed request. Because the attempt count is checked first,
        // the request is made on attempts 0 and 1 only.
        return if (result.isSuccess) {
            Result.success()
        } else {
            return Result.retry()
        }
    }
}
