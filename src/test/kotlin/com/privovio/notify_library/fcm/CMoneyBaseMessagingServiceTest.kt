/*
 * Robolectric tests that check two things: a push reaching the messaging service is parsed and
 * handed to its handler, and the service's background workers report arrival, click and push-token
 * registration to the local server. The nested Service records notifications instead of handling
 * them. Before each test a fresh WorkManager is installed. awaitServer polls the server's recorded
 * calls until a worker's request shows up. Each test calls startBackend2 before building the
 * service, so the workers have a backend to send to.
 */
package com.privovio.notify_library.fcm

import android.app.Application
import android.os.Looper
import com.privovio.backend2.base.signInWithGoogle
import com.privovio.backend2.base.startBackend2
import com.privovio.notify_library.variable.CommonNotification
import com.privovio.notify_library.worker.PushNotificationLogWorkerFactory
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.runBlocking
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServerRule
import standin.server.MemberRoutes

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CMoneyBaseMessagingServiceTest {
    @get:Rule
    val server = StandInServerRule()

    /**
     * Keeps every CommonNotification the base class parses instead of acting on it, so a test can
     * read what parsing produced.
     */
    class Service : CMoneyBaseMessagingService() {
        val received = mutableListOf<CommonNotification>()

        override fun dealWithCommonNotification(commonNotification: CommonNotification, remoteMessage: RemoteMessage) {
            received += commonNotification
        }
    }

    /** A WorkManager of this test's application (the app starts one from its manifest). */
    @Before
    fun startWorkManager() {
        val configuration = Configuration.Builder().setDefaultProcessName(Application.getProcessName()).build()
        // setDelegate makes this instance the process-wide WorkManager, so workers enqueued by the
        // service run against the test application.
        WorkManagerImpl.setDelegate(WorkManagerImpl(RuntimeEnvironment.getApplication(), configuration))
    }

    /**
     * A getter, so each read follows the server the rule started for the current test.
     */
    private val routes get() = server.server.area(MemberRoutes::class.java)
    /**
     * The expected Token value is the one Firebase messaging reports, not the string passed to
     * onNewToken.
     */
    private val token get() = FirebaseMessaging.getInstance().token.result

    /** Waits for the workers, which run on WorkManager's own threads. */
    private fun <T> awaitServer(read: MemberRoutes.() -> T?): T {
        // Up to 200 rounds 50 ms apart, about ten seconds. Each round drains the main looper, then
        // reads under the routes' lock; a null read means the call has not arrived yet.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            synchronized(routes) { routes.read() }?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("the worker's call never reached the server")
    }

    @Test
    fun pushIsHandedOnAndItsArrivalCounted() {
        startBackend2()
        val service = Robolectric.buildService(Service::class.java).create().get()
        // Data-only message: "msg" becomes the notification's message, and "sn" and "analyticsId"
        // are forwarded as the Sn and AnalyticsId fields.
        service.onMessageReceived(RemoteMessage(mapOf("title" to "Quiz", "msg" to "Play", "sn" to "7", "analyticsId" to "9")))

        assertEquals("Play", service.received.single().message)
        val arrival = awaitServer { arriveCounts.firstOrNull() }
        assertEquals(mapOf("AppId" to "170", "Sn" to "7", "Token" to token, "AnalyticsId" to "9", "Title" to "Quiz", "Content" to "Play"), arrival)

        // Sn 7 and analyticsId 9 go in as numbers; the server records Sn as the string "7".
        PushNotificationLogWorkerFactory.enqueueClickedCount(service, 7, 9, "Quiz", "Play")
        assertEquals("7", awaitServer { clickCounts.firstOrNull() }["Sn"])
    }

    @Test
    fun newTokenIsRegisteredAsGuestThenAsMember() = runBlocking {
        val setting = startBackend2()
        val service = Robolectric.buildService(Service::class.java).create().get()
        service.onNewToken("fresh")
        // With no member signed in, the token is filed as a guest push token.
        assertEquals(token, awaitServer { guestPushTokens.firstOrNull() })

        setting.signInWithGoogle("ho@example.com")
        service.onNewToken("fresh")
        // After the Google sign-in, the same call stores the token on the member; single() also
        // requires exactly one member.
        assertEquals(token, awaitServer { members.single().pushToken })
    }
}
