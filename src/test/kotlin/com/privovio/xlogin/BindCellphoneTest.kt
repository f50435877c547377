package com.privovio.xlogin

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import com.privovio.loginlibrary.LoginScreen
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.Screen
import com.privovio.loginlibrary.VisitBindingHelper
import com.privovio.loginlibrary.freshLoginLibrary
import com.privovio.loginlibrary.idleUntil
import com.privovio.loginlibrary.module.variable.VisitBindUseParam
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginType
import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import com.privovio.loginlibrary.member
import com.privovio.loginlibrary.util.MemberProfileCache
import com.privovio.loginlibrary.view.bind.cellphone.input.MemberBindCellphoneInputActivity
import com.privovio.loginlibrary.view.bind.cellphone.verify.MemberBindCellphoneVerifyActivity
import com.privovio.loginlibrary.view.visitbind.base.VisitBindActivity
import org.koin.java.KoinJavaComponent
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** A guest binds a cellphone (visit-bind); a member binds a cellphone. */
@RunWith(RobolectricTestRunner::class)
@Config(application = XLoginApplication::class)
class BindCellphoneTest {
    @get:Rule
    val rule = StandInServerRule()

    /**
     * A getter, so each use asks the current server for its member routes.
     */
    private val routes get() = rule.server.area(MemberRoutes::class.java)

    private fun signedInGuest() {
        freshLoginLibrary()
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        var result: Result<Boolean>? = null
        // guestLogin is a suspend call, so it runs in the host's lifecycle scope; the wait covers
        // both its returned result and the host's counted success.
        host.lifecycleScope.launch { result = host.guestLogin() }
        idleUntil { result != null && host.successes == 1 }
    }

    @Test
    fun guestBindsACellphone() {
        signedInGuest()
        val intent = VisitBindActivity.createIntent(RuntimeEnvironment.getApplication(), VisitBindUseParam(appId = 170))
        val screen = Screen(Robolectric.buildActivity(VisitBindActivity::class.java, intent).setup().get())
        idleUntil { screen.has(R.id.registry_cellphone_account_editText) }
        screen.type(R.id.registry_cellphone_account_editText, "0955000333")
        // One button moves on and sends the code request; the code is awaited on the server before
        // the code field is.
        screen.click(R.id.nextStep_sendRequest_button)
        idleUntil { routes.codeFor("886955000333") != null }
        idleUntil { screen.has(R.id.verify_code_editText) }
        screen.type(R.id.verify_code_editText, routes.codeFor("886955000333")!!)
        screen.click(R.id.sendRequest_button)
        idleUntil { screen.has(R.id.registry_password_editText) }
        screen.type(R.id.registry_password_editText, "bind12345")
        screen.type(R.id.registry_password_again_editText, "bind12345")
        screen.click(R.id.next_step_button)
        idleUntil { screen.has(R.id.success_start_button) }
        screen.click(R.id.success_start_button)
        // Pressing start finishes the activity with its result, read through the shadow below.
        idleUntil { screen.activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(screen.activity).resultCode)
        // The result holds the number as typed, without the 886 form the server keeps.
        assertEquals("0955000333", VisitBindingHelper.getSuccessDataFromIntent(shadowOf(screen.activity).resultIntent)!!.cellphone)
        val member = routes.members.single()
        // single shows no second member was made: the guest record itself became a full member.
        assertFalse(member.isGuest)
        assertEquals("886955000333", member.cellphone)
        assertEquals("bind12345", member.password)
        val preferences = LoginLibrarySharedPreferenceManager.getInstance(screen.activity)
        assertEquals("0955000333", preferences.userAccount)
        assertEquals(LoginType.AUTO_CELLPHONE, preferences.nowLoginType)

        // The guest button of the registration page now logs in with the bound cellphone.
        val registry = LoginScreen.open(LoginAction.TO_REGISTER_CELLPHONE, fresh = false)
        idleUntil { registry.has(R.id.guest_button) }
        registry.view<android.widget.CheckBox>(R.id.policy_approve_checkBox).isChecked = true
        registry.click(R.id.guest_button)
        idleUntil { registry.deal.results.isNotEmpty() }
        // The guest button logs in as the same member the binding produced.
        assertEquals(member.id, registry.deal.results.single().memberProfileData.memberPk)
    }

    @Test
    fun memberBindsACellphone() {
        val member = rule.server.member(email = "eve@example.com", password = "abc12345")
        val login = LoginScreen.open()
        login.login("eve@example.com", "abc12345")
        idleUntil { login.deal.results.isNotEmpty() }

        val input = Screen(Robolectric.buildActivity(MemberBindCellphoneInputActivity::class.java,
            MemberBindCellphoneInputActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get())
        input.type(R.id.cellphone_account_editText, "0966000444")
        input.click(R.id.nextStep_sendRequest_button)
        // The input page starts the verify page for a result; the test builds that page from the
        // recorded intent.
        idleUntil { shadowOf(input.activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(input.activity).nextStartedActivityForResult
        val verify = Screen(Robolectric.buildActivity(MemberBindCellphoneVerifyActivity::class.java, started.intent).setup().get())
        // The code is read at once, with no wait, after the verify page has been started.
        verify.type(R.id.verify_code_editText, routes.codeFor("886966000444")!!)
        verify.click(R.id.sendRequest_button)
        idleUntil { verify.activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(verify.activity).resultCode)
        // The terms link opens the terms of service.
        input.click(R.id.terms_of_service_textView)
        assertEquals(input.activity.getString(R.string.loginlibrary_service_policy_url),
            shadowOf(input.activity).nextStartedActivity.getStringExtra("URL"))
        // Separately built activities are not linked, so the verify result is handed to the input
        // page here; the input page then finishes with RESULT_OK.
        shadowOf(input.activity).receiveResult(started.intent, Activity.RESULT_OK, null)
        idleUntil { input.activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(input.activity).resultCode)

        // member is the server's record, updated in place by the bind.
        assertEquals("886966000444", member.cellphone)
        // The member profile cache knows the bound cellphone at once.
        assertEquals("+886966000444", KoinJavaComponent.getKoin().get<MemberProfileCache>().data.cellphone)
    }
}
