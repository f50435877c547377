/*
 * A base Firebase messaging service that subclasses extend for their own handling. Each incoming
 * message is wrapped in a CommonNotification and its arrival is queued for logging. Only then is
 * it passed to dealWithCommonNotification. A new token queues a guest or member token job, chosen
 * by whether the stored refresh token is set, before the dealNewToken hook runs.
 */
package com.privovio.notify_library.fcm

import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.notify_library.variable.CommonNotification
import com.privovio.notify_library.worker.PushNotificationLogWorkerFactory
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.koin.android.ext.android.get

abstract class CMoneyBaseMessagingService : FirebaseMessagingService() {
    /**
     * Final so that subclasses cannot skip the arrival log.
     */
    final override fun onMessageReceived(message: RemoteMessage) {
        val commonNotify = CommonNotification(message)
        logArriveCount(commonNotify)
        dealWithCommonNotification(commonNotify, message)
    }

    abstract fun dealWithCommonNotification(commonNotification: CommonNotification, remoteMessage: RemoteMessage)

    private fun logArriveCount(notification: CommonNotification) {
        PushNotificationLogWorkerFactory.enqueueArriveCount(
            context = applicationContext,
            sn = notification.sn,
            analyticsId = notification.analyticsId,
            title = notification.title,
            content = notification.message
        )
    }
    final override fun onNewToken(newToken: String) {
        // Blank tokens are ignored entirely, so no job is queued and dealNewToken is not called
        // for them.
        if (newToken.isNotBlank()) {
            // Resolved from Koin by the BACKEND2_SETTING qualifier, and a blank refreshToken
            // selects the guest path.
            val setting = get<Setting>(BACKEND2_SETTING)
            if (setting.refreshToken.isBlank()) {
                PushNotificationLogWorkerFactory.enqueueGuestToken(applicationContext)
            } else {
                PushNotificationLogWorkerFactory.enqueueMemberToken(applicationContext)
            }
            dealNewToken(newToken)
        }
    }

    /**
     * Does nothing by default. Override it to react to a non-blank token after its job has been
     * queued.
     */
    protected open fun dealNewToken(newToken: String) {}

}
