/*
 * Builds a PushNotificationPayload from two sources. One is a data message handled in the service,
 * given as a CommonNotification plus its data map. The other is a launch intent for a push that
 * the code treats as opened from the system tray. Both copy the same CommonNotification fields and
 * leave analyticsId at its null default. They differ only in customData: the data map turned into
 * a Bundle, versus the intent's whole extras.
 */
package com.privovio.knowledgeking.notification

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.privovio.notify_library.variable.CommonNotification

class PushNotificationParser {

    /**
     * 從推播內容中取得PushNotificationPayload
     */
    fun getPayloadFromDataNotification(
        commonNotification: CommonNotification,
        customData: Map<String, String>
    ): PushNotificationPayload {
        // Each map entry becomes a String extra. For example, {"a" to "1"} gives a Bundle holding
        // "a" = "1", and an empty map gives an empty Bundle.
        return PushNotificationPayload(
            sn = commonNotification.sn,
            title = commonNotification.title,
            message = commonNotification.message,
            commonTargetType = commonNotification.commonTargetType,
            commonParameter = commonNotification.commonParameter,
            targetType = commonNotification.targetType,
            parameter = commonNotification.parameter,
            deeplink = commonNotification.deeplink,
            customData = bundleOf(*customData.toList().toTypedArray())
        )
    }

    /***
     * 從系統通知中取得PushNotificationPayload
     */
    fun getPayloadFromSystemTray(intent: Intent): PushNotificationPayload? {
        // Only an intent carrying the "google.message_id" extra is treated as coming from a push;
        // any other intent yields null.
        return if (intent.hasExtra("google.message_id")) {
            val commonNotification = CommonNotification(intent)
            // customData here is every extra on the intent, including the google.* keys, not only
            // the custom data. Missing extras become Bundle.EMPTY.
            PushNotificationPayload(
                sn = commonNotification.sn,
                title = commonNotification.title,
                message = commonNotification.message,
                commonTargetType = commonNotification.commonTargetType,
                commonParameter = commonNotification.commonParameter,
                targetType = commonNotification.targetType,
                parameter = commonNotification.parameter,
                deeplink = commonNotification.deeplink,
                customData = intent.extras ?: Bundle.EMPTY
            )
        } else {
            // Null tells the caller that the intent holds no push to handle.
            null
        }
    }
}
