/*
 * Checks two pages of the login library: the web page, which must load the given address and show
 * the given title, and the first-use page the login screen opens on with LoginAction.DEFAULT.
 * Steps turns each login-flow callback into a named entry, so a test can assert which callbacks
 * fired and in what order.
 */
package com.privovio.loginlibrary

import android.os.Parcel
import android.webkit.WebView
import android.widget.TextView
import com.privovio.loginlibrary.module.callback.OnLoginResultListener
import com.privovio.loginlibrary.module.variable.LoginResultInfo
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ErrorCode
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginType
import com.privovio.loginlibrary.view.web.WebActivity
import com.privovio.xlogin.XLoginApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServerRule

/** The web page, and the first-use page the login screen opens with. */
@RunWith(RobolectricTestRunner::class)
@Config(application = XLoginApplication::class)
class WebAndFirstUseTest {
    @get:Rule
    val rule = StandInServerRule()

    /**
     * Every callback is recorded, including ones no test here looks for, so an unexpected extra
     * call breaks the exact-list assertion.
     */
    class Steps : OnLoginResultListener {
        val steps = mutableListOf<String>()
        override fun onLoginSuccessResult(resultInfo: LoginResultInfo) { steps += "success" }
        override fun onNewGoToRegistryPage() { steps += "newRegistry" }
        override fun onHomeGoToRegistry() { steps += "homeRegistry" }
        override fun onHomeGoToLogin() { steps += "homeLogin" }
        override fun onGoToForgotPassword() { steps += "forgotPassword" }
        override fun onFirstGoToBlankLoginPage() { steps += "blankLoginPage" }
        override fun onFirstUseApp() { steps += "firstUse" }
        override fun onLoginComplete(type: LoginType, isSuccess: Boolean, error: ErrorCode?, apiAction: ApiAction?) {
            steps += "complete"
        }
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = Unit
    }

    @Test
    fun webPageShowsTheUrlUnderItsTitle() {
        val intent = WebActivity.createIntent(RuntimeEnvironment.getApplication(), "https://www.company.example/terms", "Terms")
        val screen = Screen(Robolectric.buildActivity(WebActivity::class.java, intent).setup().get())
        idleUntil { screen.has(R.id.show_url_webView) }
        // lastLoadedUrl is the last address given to the WebView, as Robolectric's shadow records
        // it.
        assertEquals("https://www.company.example/terms", shadowOf(screen.view<WebView>(R.id.show_url_webView)).lastLoadedUrl)
        assertEquals("Terms", screen.view<TextView>(R.id.toolbar_title_textView).text.toString())
    }

    @Test
    fun firstUseOpensOnTheFirstUsePageThenGoesOn() {
        val steps = Steps()
        val screen = LoginScreen.open(LoginAction.DEFAULT) { setLoginResultListener(steps) }
        idleUntil { screen.has(R.id.goTo_registry_button) }
        // Opening on the first-use page fires exactly these two callbacks, in this order, before
        // any tap.
        assertEquals(listOf("blankLoginPage", "firstUse"), steps.steps)
        screen.click(R.id.goTo_registry_button)
        idleUntil { screen.has(R.id.registry_cellphone_account_editText) }
        // Only membership is checked, since the tap may fire more callbacks than homeRegistry.
        assertTrue("homeRegistry" in steps.steps)
    }
}
