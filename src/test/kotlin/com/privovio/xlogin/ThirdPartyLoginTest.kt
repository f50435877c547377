/*
 * These tests drive Facebook, Google One Tap and guest logins from a HostActivity built on a reset
 * login library, and inspect the members the server's MemberRoutes area creates. Facebook login
 * starts FbAutoLoginActivity for a result. The test builds that activity from the recorded intent,
 * waits for it to finish with RESULT_OK, then hands the result back to the host. Google login is
 * completed by feeding the host an OK result carrying a copy of the sign-in intent. Each test
 * checks the stored member and the login type saved in shared preferences.
 */
package com.privovio.xlogin

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.loginlibrary.LoginScreen
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.freshLoginLibrary
import com.privovio.loginlibrary.idleUntil
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginType
import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import com.privovio.xlogin.base.FbAutoLoginActivity
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServerRule
import standin.server.MemberRoutes

/** Facebook, Google (One Tap) and guest logins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = XLoginApplication::class)
class ThirdPartyLoginTest {
    @get:Rule
    val rule = StandInServerRule()

    /**
     * Getters, so each read sees members and settings as they are after the flow, not when the
     * test class was built.
     */
    private val members get() = rule.server.area(MemberRoutes::class.java).members
    private val setting get() = KoinJavaComponent.getKoin().get<Setting>(BACKEND2_SETTING)
    private val preferences get() = LoginLibrarySharedPreferenceManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication())

    private fun host(): HostActivity {
        // Runs before the activity is built, so the host starts on a reset login library.
        freshLoginLibrary()
        return Robolectric.buildActivity(HostActivity::class.java).setup().get()
    }

    @Test
    fun facebookLoginThroughFbAutoLoginActivity() {
        val host = host()
        host.startFbLogin()
        // Taking the recorded start consumes it, so later reads see only newer starts.
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(FbAutoLoginActivity.FB_LOGIN_REQUEST, started.requestCode)
        // Robolectric does not launch a started activity by itself, so the test builds
        // FbAutoLoginActivity from the same intent and waits for it to finish on its own.
        val fbActivity = Robolectric.buildActivity(FbAutoLoginActivity::class.java, started.intent).setup().get()
        idleUntil { fbActivity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(fbActivity).resultCode)

        // The host gets RESULT_OK with null data; success is then shown by its counter reaching 1.
        shadowOf(host).receiveResult(started.intent, Activity.RESULT_OK, null)
        idleUntil { host.successes == 1 }
        val member = members.single()
        assertTrue(member.facebookId != null)
        // members.single() proves exactly one member was created, and the session's identity token
        // must name that member.
        assertEquals(member.id.toString(), setting.identityToken.memberId)
        assertEquals(LoginType.FACEBOOK_REGISTER, preferences.nowLoginType)
    }

    @Test
    fun facebookButtonOfTheLoginPage() {
        // the returning Facebook user logs in as the same member
        for (type in listOf(LoginType.FACEBOOK_REGISTER, LoginType.FACEBOOK_LOGIN)) {
            // The first pass creates the member (FACEBOOK_REGISTER) and the second finds it
            // (FACEBOOK_LOGIN); a count of 1 after the loop shows no duplicate.
            val screen = LoginScreen.open()
            screen.click(R.id.fb_sign_in_constraintLayout)
            idleUntil { screen.deal.results.isNotEmpty() }
            assertEquals(type, screen.deal.results.single().loginType)
        }
        assertEquals(1, members.size)
    }

    @Test
    fun googleOneTapLogin() {
        val host = host()
        host.startGoogleLogin()
        // The One Tap start happens asynchronously, so the test waits until a start is recorded
        // before taking it.
        idleUntil { shadowOf(host).peekNextStartedActivityForResult() != null }
        val signIn = shadowOf(host).nextStartedActivityForResult
        // The user picks the account on the One Tap sheet; its result carries the id token.
        shadowOf(host).receiveResult(signIn.intent, Activity.RESULT_OK, Intent(signIn.intent))
        idleUntil { host.successes == 1 }
        val member = members.single()
        assertTrue(member.googleEmail!!.endsWith("@gmail.example"))
        assertEquals(LoginType.GOOGLE_REGISTER, preferences.nowLoginType)
    }

    @Test
    fun guestLogin() {
        val host = host()
        var result: Result<Boolean>? = null
        // guestLogin suspends, so it is launched in the host's lifecycleScope; result stays null
        // until it returns, which is why the wait checks both the result and the success count.
        host.lifecycleScope.launch { result = host.guestLogin() }
        idleUntil { result != null && host.successes == 1 }
        assertTrue(result!!.getOrThrow())
        assertTrue(members.single().isGuest)
        assertEquals(LoginType.GUEST, preferences.nowLoginType)
        // After a guest login the shown account is this fixed label, not an email.
        assertEquals("訪客", preferences.showAccount)
    }
}
