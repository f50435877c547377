package com.privovio.knowledgeking

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.privovio.loginlibrary.LoginScreen
import com.privovio.loginlibrary.idleUntil
import com.privovio.loginlibrary.member
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.server.KnowledgeKingRoutes
import standin.server.MemberRoutes
import standin.server.StandInServer

/** Gives Robolectric's default network the internet capability a phone on Wi-Fi reports. */
fun connectNetwork() {
    val manager = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    // The capability is set on the active network, so code that checks NET_CAPABILITY_INTERNET
    // there sees the device as online.
    shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
}

/** Starts [type] with [intent] (created, started, resumed). */
fun <A : Activity> start(type: Class<A>, intent: Intent? = null): A =
    Robolectric.buildActivity(type, intent ?: Intent(RuntimeEnvironment.getApplication(), type)).setup().get()

/** Idles until [activity] starts another activity and returns its intent. */
fun nextStarted(activity: Activity, seconds: Long = 10): Intent {
    var next: Intent? = null
    // nextStartedActivity removes the intent it returns, so each call yields the next started
    // activity.
    idleUntil(seconds) { next = shadowOf(activity).nextStartedActivity; next != null }
    return next!!
}

/** A member signed in through the login library, as the app's login screen opens it. */
fun StandInServer.signIn(email: String = "ann@example.com", name: String? = null): MemberRoutes.Member {
    // The same password creates the member and logs in below.
    val member = member(email = email, password = "abc12345")
    val screen = LoginScreen.open()
    screen.login(email, "abc12345")
    // Waits until the login screen has delivered its result.
    idleUntil { screen.deal.results.isNotEmpty() }
    // A quiz-server user exists only when a name is given.
    name?.let { quiz.users[member.guid] = KnowledgeKingRoutes.User(member.guid, it, null) }
    return member
}

/** The quiz server's data. */
val StandInServer.quiz: KnowledgeKingRoutes get() = area(KnowledgeKingRoutes::class.java)

/** A public quiz with one problem on the quiz server, made [age] seconds ago by [creator]. */
fun StandInServer.quiz(name: String, age: Long = 0, creator: String = "someone", repeated: Boolean = true) =
    KnowledgeKingRoutes.QuestionGroup(name.hashCode().toString(16).padStart(24, '0'), creator, System.currentTimeMillis() / 1000 - age).apply {
        questionGroupName = name
        isRepeated = repeated
        // The quiz starts at its creation time.
        startTime = createdTime
        // The problem id is "p" followed by the group id.
        problems += KnowledgeKingRoutes.Problem("p" + questionGroupId, questionGroupId, creator, "1+1?", listOf("3"), "2", "", 0, 1)
        // Registers the quiz on the server so the app can fetch it.
        quiz.questionGroups += this
    }
