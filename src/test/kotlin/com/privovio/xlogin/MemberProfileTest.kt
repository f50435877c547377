/*
 * These Robolectric tests log a member in through LoginScreen against the server held by
 * StandInServerRule, then read and change the profile through XLoginHelper. The profile test
 * creates the member on the server, logs in, refreshes the helper and calls update before checking
 * identity. It then changes the nickname and the avatar, by URL and by file upload, checking both
 * the helper's view and the server's member record. Logging out blanks the stored refresh token,
 * and the old token is afterwards refused. The paid-status test logs in twice, marking the member
 * paid in between.
 */
package com.privovio.xlogin

import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.loginlibrary.LoginScreen
import com.privovio.loginlibrary.idleUntil
import com.privovio.loginlibrary.member
import com.privovio.loginlibrary.refreshXLoginHelper
import com.privovio.loginlibrary.module.variable.loginlibraryenum.AuthType
import com.privovio.loginlibrary.module.variable.loginlibraryenum.AuthorizationType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.StandInServerRule
import standin.server.MemberRoutes
import java.io.File

/** The member profile through XLoginHelper (update, nickname and avatar, log out), and the paid status of a login. */
@RunWith(RobolectricTestRunner::class)
@Config(application = XLoginApplication::class)
class MemberProfileTest {
    @get:Rule
    val rule = StandInServerRule()

    /**
     * A getter rather than a stored value, so every read asks Koin again and sees the current
     * Setting, before and after logout.
     */
    private val setting get() = KoinJavaComponent.getKoin().get<Setting>(BACKEND2_SETTING)

    private fun login(email: String): LoginScreen {
        val screen = LoginScreen.open()
        screen.login(email, "abc12345")
        // Returns only once a result exists, so callers can read deal.results at once; the paid
        // test calls single() on it, so each fresh screen must hold exactly one result.
        idleUntil { screen.deal.results.isNotEmpty() }
        return screen
    }

    @Test
    fun profileChangesAndLogOut() = runBlocking {
        val member = rule.server.member(email = "fay@example.com", password = "abc12345")
        member.nickname = "Fay"
        login("fay@example.com")
        // Runs after the login so that XLoginHelper and its update work on the session the login
        // just stored.
        refreshXLoginHelper()
        XLoginHelper.update()
        assertTrue(XLoginHelper.isLogin())
        assertEquals(member.id, XLoginHelper.getMemberPk())
        assertEquals("fay@example.com", XLoginHelper.getAccount())

        // changeNickName yields a Result holding the new nickname, and getOrThrow turns a failure
        // into a test error; the next line checks that the server record changed too.
        assertEquals("Faye", XLoginHelper.changeNickName("Faye").getOrThrow())
        assertEquals("Faye", member.nickname)
        assertEquals("https://img.example/fay.png", XLoginHelper.changeAvatar("https://img.example/fay.png").getOrThrow())
        assertEquals("https://img.example/fay.png", XLoginHelper.getHeadImagePath())
        val photo = File.createTempFile("avatar", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // The path comes from the upload, so it is compared rather than predicted.
        val path = XLoginHelper.changeAvatar(photo).getOrThrow()
        assertEquals(path, member.headImagePath)
        assertEquals(path, XLoginHelper.getHeadImagePath())

        // Logging out forgets the member here and revokes the session on the server.
        val refreshToken = setting.refreshToken
        XLoginHelper.logOut(RuntimeEnvironment.getApplication())
        // Log out finishes asynchronously, so the test waits for the stored refresh token to turn
        // blank before checking state.
        idleUntil { setting.refreshToken.isBlank() }
        assertFalse(XLoginHelper.isLogin())
        assertEquals("", XLoginHelper.getHeadImagePath())
        val web = KoinJavaComponent.getKoin().get<com.privovio.backend2.identityprovider.service.IdentityProviderWeb>()
        // The revocation is probed by refreshing with the old token until that call fails;
        // runBlocking is needed because the suspending call sits inside a plain condition.
        idleUntil { runBlocking { web.refreshToken(refreshToken).isFailure } }
        assertTrue(XLoginHelper.changeNickName("Nobody").isFailure)
    }

    @Test
    fun paidStatusIsLookedUpOnEachLogin() {
        val member = rule.server.member(email = "gus@example.com", password = "abc12345")
        assertEquals(AuthType.FREE, login("gus@example.com").deal.results.single().authType)

        // The second login's authMap is keyed by MOBILE_PAID paired with 170L, so the number given
        // here comes back as a Long key.
        rule.server.area(MemberRoutes::class.java).markPaid(member.id, "MOBILE_PAID", 170)
        val result = login("gus@example.com").deal.results.single()
        assertEquals(AuthType.MOBILE, result.authType)
        assertFalse(result.authMap.getValue(AuthorizationType.MOBILE_PAID to 170L).isExpired)
    }
}
