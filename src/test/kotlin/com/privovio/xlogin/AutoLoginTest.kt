/*
 * Tests the auto login that runs when a host activity opens, the polling that asks whether the
 * access token is still the latest, and what happens when the stored session has been revoked.
 * loggedIn() logs in through the library first so the backend Setting holds tokens; each test then
 * opens HostActivity and watches its success and failure counters. Changes on the server side go
 * through the IdentityProviderWeb client from Koin, acting as a login elsewhere or a revocation.
 */
package com.privovio.xlogin

import android.os.Looper
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.loginlibrary.LoginScreen
import com.privovio.loginlibrary.idleUntil
import com.privovio.loginlibrary.member
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginType
import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import com.privovio.tools_android.util.Md5
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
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
import java.time.Duration

/** Auto login when the caller's screen opens, JWT-latest polling and token refresh. */
@RunWith(RobolectricTestRunner::class)
@Config(application = XLoginApplication::class)
class AutoLoginTest {
    @get:Rule
    val rule = StandInServerRule()

    /**
     * A getter, so each read sees the Setting as it stands at that moment.
     */
    private val setting get() = KoinJavaComponent.getKoin().get<Setting>(BACKEND2_SETTING)

    private fun loggedIn(email: String) {
        rule.server.member(email = email, password = "abc12345")
        val screen = LoginScreen.open()
        screen.login(email, "abc12345")
        idleUntil { screen.deal.results.isNotEmpty() }
    }

    @Test
    fun autoLoginRefreshesTheTokensAndPollingRefreshesThemWhenAnotherLoginTookOver() {
        loggedIn("ann@example.com")
        // Kept to show that the auto login replaces the refresh token rather than reusing it.
        val firstRefresh = setting.refreshToken

        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        idleUntil { host.successes == 1 }
        assertNotEquals(firstRefresh, setting.refreshToken)
        // A login made without the form is stored as AUTO_EMAIL, not EMAIL.
        assertEquals(LoginType.AUTO_EMAIL, LoginLibrarySharedPreferenceManager.getInstance(host).nowLoginType)

        // A login elsewhere makes this access token no longer the latest; the next poll refreshes it.
        val web = KoinJavaComponent.getKoin().get<IdentityProviderWeb>()
        runBlocking { web.loginByEmail("ann@example.com", "abc12345".Md5()).getOrThrow() }
        assertFalse(runBlocking { web.isTokenLatest().getOrThrow() })
        // Saved so the wait below ends as soon as the access token changes.
        val access = setting.accessToken
        // The poll wakes every 30 s (looper time) and asks at most once a second (wall time).
        idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
            setting.accessToken != access
        }
        // After the refresh the stored token is the latest again.
        assertTrue(runBlocking { web.isTokenLatest().getOrThrow() })
    }

    @Test
    fun aRevokedSessionFailsTheAutoLoginAndLogsOut() {
        loggedIn("bob@example.com")
        val web = KoinJavaComponent.getKoin().get<IdentityProviderWeb>()
        // Revoking the stored refresh token makes the next auto login fail.
        runBlocking { web.revokeToken(setting.refreshToken).getOrThrow() }

        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        idleUntil { host.autoLoginFailures == 1 }
        assertEquals(0, host.successes)
        // No success was counted, and both the stored login type and the login state fall back as
        // after a logout.
        assertEquals(LoginType.DEFAULT, LoginLibrarySharedPreferenceManager.getInstance(host).nowLoginType)
        assertFalse(XLoginHelper.isLogin())
    }
}
