/*
 * Uploads the device's current Firebase messaging token to the backend as the member push token
 * from a background job, giving up when no token is available and retrying a failed upload at most
 * once.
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

/**
 * 更新的 membership 身份 token 用
 */
class AddMemberTokenWorker(
    context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters), KoinComponent {

    // 推播 web
    private val notificationWeb: NotificationWeb by inject()

    override suspend fun doWork(): Result {
        // Any exception while fetching the token becomes null, so a fetch error is handled the
        // same as an empty token.
        val token = kotlin.runCatching { FirebaseMessaging.getInstance().token.await() }.getOrNull()
        // token 失敗時
        if (token.isNullOrEmpty()) {
            return Result.failure()
        }
        // runAttemptCount starts at 0, so the first run and one retry reach the upload, and a
        // third run (count 2) fails.
        if (runAttemptCount > 1) {
            return Result.failure()
        }

        val result = notificationWeb.updateMemberPushToken(pushToken = token)
        // A result with no exception counts as success; any error asks WorkManager to retry under
        // the backoff set by the enqueuing code.
        if(result.exceptionOrNull() == null) return Result.success()
        return Result.retry()
    }
}
