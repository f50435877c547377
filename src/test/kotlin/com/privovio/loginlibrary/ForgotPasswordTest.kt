/*
 * Checks the login library's forgot-password flow on its cellphone and email tabs: the server's
 * member gets the new password, the result listener hears exactly one success, and the login that
 * follows reports the matching login type. reset() carries both tests through the same taps; they
 * differ only in tab index, input field and the key the server files the code under.
 */
package com.privovio.loginlibrary

import android.os.Parcel
import com.google.android.material.tabs.TabLayout
import com.privovio.loginlibrary.module.callback.OnForgotPasswordResultListener
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ErrorCode
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginType
import com.privovio.xlogin.XLoginApplication
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServerRule
import standin.server.MemberRoutes

/** Forgot password on both tabs: code, new password, success, and a login with the new password. */
@RunWith(RobolectricTestRunner::class)
@Config(application = XLoginApplication::class)
class ForgotPasswordTest {
    @get:Rule
    val rule = StandInServerRule()

    /**
     * Records every completion in call order, so a test can assert the exact list. It implements
     * Parcelable as the listener type requires, and writeToParcel writes nothing.
     */
    class Results : OnForgotPasswordResultListener {
        val completed = mutableListOf<Triple<LoginType, Boolean, ErrorCode?>>()

        override fun onForgotPasswordComplete(loginType: LoginType, isSuccess: Boolean, errorCode: ErrorCode?) {
            completed += Triple(loginType, isSuccess, errorCode)
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = Unit
    }

    /**
     * Tab 0 is the cellphone tab and any other index the email tab, matching the field picked
     * below. codeKey is the form the server files the code under: 0933000222 is typed, but its
     * code is looked up as 886933000222.
     */
    private fun reset(tab: Int, account: String, codeKey: String): Pair<LoginScreen, Results> {
        val results = Results()
        val screen = LoginScreen.open { setForgotPasswordResultListener(results) }
        screen.click(R.id.forgot_password_textView)
        idleUntil { screen.has(R.id.forgotPassword_tabLayout) }
        screen.view<TabLayout>(R.id.forgotPassword_tabLayout).getTabAt(tab)!!.select()
        screen.type(if (tab == 0) R.id.forgotPassword_cellphone_editText else R.id.forgotPassword_email_editText, account)
        screen.click(R.id.sendRequest_button)
        val members = rule.server.area(MemberRoutes::class.java)
        // The code exists only once the server has handled the request, so this also waits for the
        // send.
        idleUntil { members.codeFor(codeKey) != null }
        // new12345 becomes the password that both tests then check on the member.
        screen.finish(members.codeFor(codeKey)!!, "new12345")
        return screen to results
    }

    @Test
    fun emailTab() {
        val member = rule.server.member(email = "dan@example.com", password = "old12345")
        val (screen, results) = reset(1, "dan@example.com", "dan@example.com")
        assertEquals("new12345", member.password)
        assertEquals(listOf(Triple(LoginType.EMAIL, true, ErrorCode.NON_ERROR)), results.completed)
        // The single login result shows that finishing the reset also logs in, with the type of
        // the tab used.
        assertEquals(LoginType.EMAIL, screen.deal.results.single().loginType)
    }

    @Test
    fun cellphoneTab() {
        val member = rule.server.member(cellphone = "0933000222", password = "old12345")
        val (screen, results) = reset(0, "0933000222", "886933000222")
        assertEquals("new12345", member.password)
        assertEquals(listOf(Triple(LoginType.CELLPHONE, true, ErrorCode.NON_ERROR)), results.completed)
        assertEquals(LoginType.CELLPHONE, screen.deal.results.single().loginType)
    }
}
