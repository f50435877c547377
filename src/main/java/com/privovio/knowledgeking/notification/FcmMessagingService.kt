/*
 * Turns each incoming common push into a visible notification whose tap opens LaunchActivity
 * carrying the parsed payload. dealWithCommonNotification parses the message with
 * PushNotificationParser, wraps the launch intent in a PendingIntent, styles the notification
 * through NotificationHelper.getStyle and posts it with NotificationHelper's NotificationManager.
 * One time-derived number serves as both the PendingIntent request code and the notification id.
 */
package com.privovio.knowledgeking.notification

import android.app.PendingIntent
import com.privovio.knowledgeking.view.launch.LaunchActivity
import com.privovio.notify_library.fcm.CMoneyBaseMessagingService
import com.privovio.notify_library.variable.CommonNotification
import com.google.firebase.messaging.RemoteMessage
import org.koin.android.ext.android.getKoin

class FcmMessagingService : CMoneyBaseMessagingService() {

    /**
     * Resolved from Koin when the service is constructed, so Koin must already hold a
     * PushNotificationParser definition or construction fails.
     */
    private val pushNotificationParser = getKoin().get<PushNotificationParser>()

    override fun dealWithCommonNotification(
        commonNotification: CommonNotification,
        remoteMessage: RemoteMessage
    ) {
        val customData = remoteMessage.data
        val pushNotificationPayload =
            pushNotificationParser.getPayloadFromDataNotification(commonNotification, customData)

        // 建立點擊推播要執行的Intent
        val intent = LaunchActivity.createIntent(
            context = this,
            pushNotificationPayload = pushNotificationPayload
        )

        // Distinct request codes keep each PendingIntent separate, so FLAG_UPDATE_CURRENT cannot
        // replace the extras of an earlier notification's tap intent. Two messages in the same
        // millisecond get the same code and the later one replaces the earlier. The hash may be
        // negative, which both calls accept.
        val requestCode = System.currentTimeMillis().toString().hashCode()

        val pendingIntent =
            PendingIntent.getActivity(
                this,
                requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE, // Above Android M (API level 23)
            )

        // Empty title or message strings are skipped by getStyle. Its auto-cancel setting removes
        // the notification once it is tapped.
        val notification =
            NotificationHelper.getStyle(
                context = this,
                title = commonNotification.title,
                body = commonNotification.message
            ).setContentIntent(pendingIntent).build()

        NotificationHelper.getNotificationManager(this).run {
            // 要觸發推播的id，使用時間做唯一值確保不會被覆蓋
            notify(requestCode, notification)
        }
    }
}
