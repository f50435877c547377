/*
 * Android service that remembers which question group is being answered and posts an "answering
 * interrupted" notification when the user removes the app's task. newIntent puts a
 * QuestionGroupItem into the intent as a Parcelable extra. onStartCommand copies the item's name,
 * id and repeat flag into fields, and onTaskRemoved reads those fields to build the notification.
 * Tapping the notification opens LaunchActivity with a payload that PushNotificationParser builds
 * from a type-3 parameter string. The service cannot be bound.
 */
package com.privovio.knowledgeking.service

import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.privovio.knowledgeking.notification.NotificationHelper
import com.privovio.knowledgeking.notification.PushNotificationParser
import com.privovio.knowledgeking.view.launch.LaunchActivity
import com.privovio.knowledgeking.view.main.data.QuestionGroupItem
import com.privovio.notify_library.variable.CommonNotification
import org.koin.android.ext.android.getKoin

class KnowledgeKingBattleService : Service() {

    private var isRepeat = false
    /**
     * Serves as both the notification id and the PendingIntent request code, so each new notice
     * replaces the one before it.
     */
    private val notificationId = 222222
    private var questionGroupName = ""
    private var questionGroupId = ""

    companion object {
        private const val QUESTION_GROUP_ITEM = "question_group_item"
        fun newIntent(context: Context, questionGroupItem: QuestionGroupItem): Intent {
            return Intent(context, KnowledgeKingBattleService::class.java).apply {
                putExtra(
                    QUESTION_GROUP_ITEM,
                    questionGroupItem
                )
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        // A null intent or a missing extra sets the fields to empty strings and false; values from
        // an earlier start are not kept.
        val questionGroupItem =
            intent?.getParcelableExtra<QuestionGroupItem>(QUESTION_GROUP_ITEM)
        questionGroupName = questionGroupItem?.questionGroupName ?: ""
        questionGroupId = questionGroupItem?.questionGroupId ?: ""
        isRepeat = questionGroupItem?.isRepeated ?: false
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * The text comes from whatever onStartCommand stored. If the service never received an item,
     * the message shows an empty group name.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        val builder = getDestroyNotification(isRepeat)
        val notification = builder.build()
        NotificationHelper.getNotificationManager(this).notify(notificationId, notification)
    }

    private fun getDestroyNotification(isRepeat: Boolean): NotificationCompat.Builder {
        val firstText = "你的題目"
        val secondText = "已終止"
        val fourText = "此題目不可再答ＱＱ"
        // When isRepeat is true, the text invites the user back to answer again. Otherwise it says
        // the group can no longer be answered and points the user to their ranking.
        val text = "$firstText$questionGroupName$secondText,${if (isRepeat) "進來App重新作答吧！" else "$fourText 點進App看看你的排行吧～"}"

        // Removes any notification showing under id 111111 before the interrupted notice is built.
        NotificationHelper.getNotificationManager(this).cancel(111111)
        val builder =
            NotificationHelper.getStyle(
                this,
                "喔不！作答被中斷了...",
                text
            )

        val parser = getKoin().get<PushNotificationParser>()
        // Hand-built parameter string for the push parser: type 3 with the group id.
        val parameter = "{\"type\":3,\"id\":\"$questionGroupId\",\"from\":\"close\"}"
        val parameterMap = hashMapOf<String, String>().apply {
            put("parameter", parameter)
        }
        // The same parameter string is passed twice: as the fifth CommonNotification argument and
        // as the map's "parameter" entry. The parser receives both.
        val finish = CommonNotification("", "", null, null, parameter, null, null, null, null, null)
        val payload = parser.getPayloadFromDataNotification(finish, parameterMap)
        val openIntent = LaunchActivity.createIntent(this, payload)

        // Android 12 and later require a mutability flag. FLAG_UPDATE_CURRENT replaces the extras
        // of an existing PendingIntent that has the same request code.
        val pendingIntent =
            PendingIntent.getActivity(
                this,
                notificationId,
                openIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        builder.setContentIntent(pendingIntent)
        return builder
    }
}
