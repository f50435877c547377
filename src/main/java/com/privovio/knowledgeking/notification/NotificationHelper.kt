/*
 * Keeps one default notification channel and builds notifications that post to it. initChannels
 * creates the channel, or renames it if it already exists. getStyle builds on the same channel id
 * string, so on Android 8 and later initChannels must have run before those notifications can
 * show. getNotificationManager is the shared system-service lookup used here and by the messaging
 * service.
 */
package com.privovio.knowledgeking.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.privovio.knowledgeking.R

class NotificationHelper {

    companion object {

        // 本機通知通道ID
        private val DEFAULT_CHANNEL_ID = R.string.default_notification_channel_id

        // 本機通知訊息顯示
        private val DEFAULT_CHANNEL_ID_MESSAGE = R.string.default_notification_channel_message

        /**
         * 初始化 NotificationChannel
         */
        fun initChannels(context: Context) {
            // Both resource ids are resolved on every call, so running initChannels again picks up
            // the name for the current locale.
            val channelId = context.getString(DEFAULT_CHANNEL_ID)
            val channelMessage = context.getString(DEFAULT_CHANNEL_ID_MESSAGE)
            val notificationManager = getNotificationManager(context)

            (
                    notificationManager.getNotificationChannel(channelId)
                        ?.apply { name = channelMessage }
                        ?: NotificationChannel(
                            channelId,
                            channelMessage,
                            NotificationManager.IMPORTANCE_DEFAULT
                        )
            ).run {
                // Visibility is set before the channel is handed to the system; for an existing
                // channel the system keeps the user's visibility and takes only the new name.
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                // Passing an id that already exists updates that channel instead of adding a
                // second one, so this method can run on every app start.
                notificationManager.createNotificationChannel(this)
            }
        }

        /**
         * NotificationManager
         */
        fun getNotificationManager(context: Context): NotificationManager {
            // Looked up on every call; nothing is cached.
            return context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }

        /**
         * 設定推播的標題、內容以及圖示
         * @param title notification title
         * @param body notification body
         */
        fun getStyle(context: Context, title: String, body: String): NotificationCompat.Builder {
            // On Android 8 and later, sound and importance come from the channel, so setPriority
            // and setSound only take effect on older versions. "msg" is the message category
            // value, and auto-cancel dismisses the notification on tap.
            val builder = NotificationCompat.Builder(
                context,
                context.getString(DEFAULT_CHANNEL_ID)
            )
                .setSmallIcon(R.drawable.notify_logo)
                .setColor(ContextCompat.getColor(context, R.color.color_86b6ff))
                .setCategory("msg")
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setAutoCancel(true)

            // A blank title leaves the title unset. For example, title "" with body "Hi" shows
            // only the text line.
            if (title.isNotEmpty()) {
                builder.setContentTitle(title)
            }
            if (body.isNotEmpty()) {
                // The plain text is the collapsed one-line view, and BigTextStyle shows the full
                // body when the notification is expanded.
                builder.setContentText(body).setStyle(NotificationCompat.BigTextStyle().bigText(body))
            }

            // Returned unbuilt so the caller can attach a content intent before calling build().
            return builder
        }
    }
}
