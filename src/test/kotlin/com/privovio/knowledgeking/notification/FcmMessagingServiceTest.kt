/*
 * Drives FcmMessagingService directly with RemoteMessage data maps and checks the single
 * notification it posts, through the shadow NotificationManager. The rank test then follows the
 * notification's tap intent hop by hop, from LaunchActivity through MainActivity to RankActivity.
 * It then waits for the server's member routes to record the push's arrival count. WorkManager is
 * set up before each test, and the second test checks that a push without a title still posts its
 * message.
 */
package com.privovio.knowledgeking.notification

import android.app.Application
import android.app.Notification
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import com.privovio.knowledgeking.R
import com.privovio.knowledgeking.connectNetwork
import com.privovio.knowledgeking.nextStarted
import com.privovio.knowledgeking.signIn
import com.privovio.knowledgeking.start
import com.privovio.knowledgeking.view.launch.LaunchActivity
import com.privovio.knowledgeking.view.main.MainActivity
import com.privovio.knowledgeking.view.rank.RankActivity
import com.privovio.loginlibrary.idleUntil
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServerRule
import standin.server.MemberRoutes

/** A push delivered to the app's messaging service, its notification, and the route its tap takes. */
@RunWith(RobolectricTestRunner::class)
class FcmMessagingServiceTest {
    @get:Rule
    val rule = StandInServerRule()

    private val app get() = RuntimeEnvironment.getApplication()

    /** The WorkManager the app's manifest starts on a phone (Robolectric runs no start-up provider). */
    @Before
    fun startWorkManager() {
        // The default process name is set to the current process, so WorkManager treats it as the
        // one to run work in. setDelegate then makes this instance the one WorkManager hands out.
        val configuration = Configuration.Builder().setDefaultProcessName(Application.getProcessName()).build()
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, configuration))
    }

    /** Delivers [data] as a push and returns the notification it posted. */
    private fun push(data: Map<String, String>): Notification {
        val service = Robolectric.buildService(FcmMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(data))
        // A fresh service is built for each push, and single() fails unless exactly one
        // notification was posted.
        return shadowOf(NotificationHelper.getNotificationManager(app)).allNotifications.single()
    }

    @Test
    fun rankPushOpensTheRankOfItsQuizAndItsArrivalIsCounted() {
        // A named member is signed in and the network connected before the push, so the tap route
        // and the arrival report run as they would for an online, signed-in user.
        rule.server.signIn(name = "Ann")
        connectNetwork()
        // parameter is a JSON string with type 4 and a quiz id. The test expects it to route to
        // RankActivity carrying q42, and sn to come back as the count's Sn.
        val notification = push(
            mapOf("title" to "排行出爐", "msg" to "看看名次", "sn" to "5", "parameter" to """{"type":4,"questionGroupId":"q42"}""")
        )
        assertEquals(app.getString(R.string.default_notification_channel_id), notification.channelId)
        assertEquals("排行出爐", notification.extras.getString(Notification.EXTRA_TITLE))

        // savedIntent is the intent held by the PendingIntent and must target LaunchActivity. Each
        // hop is then started from that intent, and the intent it asks for next is read.
        val tapped = shadowOf(notification.contentIntent).savedIntent
        assertEquals(LaunchActivity::class.java.name, tapped.component?.className)
        val main = nextStarted(start(LaunchActivity::class.java, tapped))
        assertEquals(MainActivity::class.java.name, main.component?.className)
        val rank = nextStarted(start(MainActivity::class.java, main))
        assertEquals(RankActivity::class.java.name, rank.component?.className)
        assertEquals("q42", rank.getStringExtra("question_group_id"))

        val routes = rule.server.area(MemberRoutes::class.java)
        // (an earlier test's push may still post its own count here: WorkManager outlives a test)
        idleUntil { synchronized(routes) { routes.arriveCounts.any { it["Sn"] == "5" && it["Title"] == "排行出爐" } } }
    }

    @Test
    fun pushWithoutTitleIsPostedWithItsMessageOnly() {
        // With no title key, only the text is set, and EXTRA_TITLE is absent rather than empty.
        val notification = push(mapOf("msg" to "新題目上線"))
        assertNull(notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("新題目上線", notification.extras.getString(Notification.EXTRA_TEXT))
    }
}
