/*
 * Drives LoginActivity through Robolectric against the server that StandInServerRule runs. The
 * first test taps the company-account entry and runs the login library's screen from the intent
 * that tap recorded. It hands the library's OK result back to the login screen, then checks that
 * Main starts, the push token reaches the server and the login screen finishes. The second test
 * taps the terms link and checks the web view and its title. The member and its app-side user are
 * seeded before the login activity starts.
 */
package com.privovio.knowledgeking.view.login

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.google.firebase.messaging.FirebaseMessaging
import com.privovio.knowledgeking.connectNetwork
import com.privovio.knowledgeking.nextStarted
import com.privovio.knowledgeking.quiz
import com.privovio.knowledgeking.start
import com.privovio.knowledgeking.view.main.MainActivity
import com.privovio.knowledgeking.webview.WebViewActivity
import com.privovio.loginlibrary.R
import com.privovio.knowledgeking.R as AppR
import com.privovio.loginlibrary.Screen
import com.privovio.loginlibrary.freshLoginLibrary
import com.privovio.loginlibrary.idleUntil
import com.privovio.loginlibrary.member
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServerRule
import standin.server.KnowledgeKingRoutes

/** The company-account login through the login library, then the user, the push token and Main. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    /**
     * Gives each test its own server, reached as rule.server; JUnit applies the rule around every
     * test method.
     */
    @get:Rule
    val rule = StandInServerRule()

    @Test
    fun companyLoginSendsThePushTokenAndOpensMain() {
        connectNetwork()
        freshLoginLibrary() // no account an earlier test's login left stored
        val member = rule.server.member(email = "ann@example.com", password = "abc12345")
        // The app-side user is keyed by the member's guid, the same key the push-token check at
        // the end reads; it has a name and no photo.
        rule.server.quiz.users[member.guid] = KnowledgeKingRoutes.User(member.guid, "Ann", null)
        val login = start(LoginActivity::class.java)

        Screen(login).click(AppR.id.constraintLayout_cmoney)
        // The tap starts the library for a result. That recorded intent is built into the library
        // activity below and is used again as the request key for receiveResult.
        val forResult = shadowOf(login).nextStartedActivityForResult
        shadowOf(login).nextStartedActivity // the same start, in the plain list too
        val library = Screen(Robolectric.buildActivity(LoginLibraryMainActivity::class.java, forResult.intent).setup().get())
        library.type(R.id.account_editText, "ann@example.com")
        library.type(R.id.password_editText, "abc12345")
        library.click(R.id.login_button)
        // The login runs asynchronously and the library finishes itself once it has a result, so
        // the test waits for isFinishing before it reads the result code.
        idleUntil { library.activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(library.activity).resultCode)
        // Robolectric does not route the library's result back on its own. receiveResult feeds
        // RESULT_OK into the login activity, and the asserts below depend on what the login
        // activity does with that result.
        shadowOf(login).receiveResult(forResult.intent, Activity.RESULT_OK, Intent())

        assertEquals(MainActivity::class.java.name, nextStarted(login).component?.className)
        // The token the Firebase Messaging instance reports must equal the one the server stored
        // under the member's guid.
        val token = FirebaseMessaging.getInstance().token.result
        assertEquals(token, rule.server.quiz.pushTokens[member.guid])
        assertEquals(true, login.isFinishing)
    }

    @Test
    fun termsOpenInTheWebView() {
        val login = start(LoginActivity::class.java)
        Screen(login).click(AppR.id.textView_terms_of_service)
        val web = shadowOf(login).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component?.className)
        assertEquals("服務條款", Screen(start(WebViewActivity::class.java, web)).view<TextView>(AppR.id.textView_title).text)
    }
}
