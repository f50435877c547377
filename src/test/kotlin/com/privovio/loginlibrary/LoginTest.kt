package com.privovio.loginlibrary

import android.app.AlertDialog
import android.view.View
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.captcha.CaptchaView
import com.privovio.loginlibrary.module.variable.loginlibraryenum.AuthType
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginType
import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import com.privovio.xlogin.XLoginApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.StandInServerRule
import standin.server.MemberRoutes

/** Account and password login through the library's own start, result back to the caller. */
@RunWith(RobolectricTestRunner::class)
@Config(application = XLoginApplication::class)
class LoginTest {
    @get:Rule
    val rule = StandInServerRule()

    /**
     * A getter, so each read asks Koin again and sees the Setting as it stands after the login.
     */
    private val setting get() = KoinJavaComponent.getKoin().get<Setting>(BACKEND2_SETTING)

    @Test
    fun emailLoginHandsTheResultBack() {
        val member = rule.server.member(email = "ann@example.com", password = "abc12345")
        val screen = LoginScreen.open()
        screen.login("ann@example.com", "abc12345")
        idleUntil { screen.deal.results.isNotEmpty() }

        val result = screen.deal.results.single()
        assertEquals(LoginType.EMAIL, result.loginType)
        assertEquals(member.id, result.memberProfileData.memberPk)
        // The paid status is looked up on each login; the stand-in answers unpaid.
        assertEquals(AuthType.FREE, result.authType)
        // The identity token carries that same id as a string.
        assertEquals(member.id.toString(), setting.identityToken.memberId)
        val preferences = LoginLibrarySharedPreferenceManager.getInstance(screen.activity)
        assertEquals(LoginType.EMAIL, preferences.nowLoginType)
        assertEquals("ann@example.com", preferences.userAccount)
        // The push token and the device id follow the login without being waited for.
        idleUntil { member.pushToken != null && member.deviceIds.isNotEmpty() }
    }

    @Test
    fun wrongPasswordShowsTheErrorAndThreeFailuresAskForTheCaptcha() {
        rule.server.member(cellphone = "0912345678", password = "abc12345")
        val screen = LoginScreen.open()
        // Each dialog is dismissed before the next try, since the wait below looks only at the
        // latest dialog and would otherwise pass at once on the one still showing.
        repeat(3) {
            screen.login("0912345678", "wrong111")
            idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals(
                screen.activity.getString(R.string.loginlibrary_wrong_account_password_input),
                org.robolectric.Shadows.shadowOf(dialog).title
            )
            dialog.dismiss()
        }
        // No device id reached the server, so none of the failed tries counted as a login.
        assertEquals(0, rule.server.area(MemberRoutes::class.java).members.single().deviceIds.size)

        // The fourth try asks for the captcha instead of sending the login.
        screen.login("0912345678", "abc12345")
        val captcha = screen.view<CaptchaView>(R.id.captcha_view)
        idleUntil { captcha.visibility == View.VISIBLE }
        // An input not expected to match the answer; it is refused with the verify-failed title.
        screen.type(R.id.captcha_input_editText, "000000x")
        screen.click(R.id.login_button)
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(
            screen.activity.getString(R.string.login_library_captcha_verify_failed),
            org.robolectric.Shadows.shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).title
        )
        ShadowDialog.getLatestDialog().dismiss()

        // The answer is kept in CaptchaView's private field answer, so it is read by reflection.
        val answer = CaptchaView::class.java.getDeclaredField("answer").apply { isAccessible = true }.get(captcha)
        screen.type(R.id.captcha_input_editText, answer as String)
        screen.click(R.id.login_button)
        idleUntil { screen.deal.results.isNotEmpty() }
        assertEquals(LoginType.CELLPHONE, screen.deal.results.single().loginType)
        // A refresh token is stored once the captcha-gated login succeeds.
        assertTrue(setting.refreshToken.isNotBlank())
    }
}
