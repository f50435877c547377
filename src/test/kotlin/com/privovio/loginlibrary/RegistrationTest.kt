/*
 * Drives the login library's screens through email and cellphone registration and a password
 * reset. Each flow types into the form and waits until the server has issued a verification code.
 * It then finishes with that code and a password and checks the MemberRoutes accounts and the
 * recorded login results. The cellphone test also plays the SMS User Consent exchange, and the
 * last test opens the library the way the app's login screen does.
 */
package com.privovio.loginlibrary

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginType
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import com.privovio.knowledgeking.view.login.getLoginIntent
import com.privovio.xlogin.XLoginApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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

/** Registration by email and by cellphone, from the code to the first login. */
@RunWith(RobolectricTestRunner::class)
@Config(application = XLoginApplication::class)
class RegistrationTest {
    @get:Rule
    val rule = StandInServerRule()

    /**
     * Tracks issued codes and created members; codeFor gives null until a code exists for that
     * account.
     */
    private val members get() = rule.server.area(MemberRoutes::class.java)

    @Test
    fun emailRegistration() {
        val screen = LoginScreen.open()
        screen.click(R.id.registry_textView)
        idleUntil { screen.has(R.id.cellphone_goTo_email_button) }
        // Registration opens on the cellphone form, so the email form is reached through its
        // switch button.
        screen.click(R.id.cellphone_goTo_email_button)
        idleUntil { screen.has(R.id.registry_email_account_editText) }
        screen.view<CheckBox>(R.id.policy_approve_checkBox).isChecked = true
        // An email typed and then cleared can't be sent a code
        screen.type(R.id.registry_email_account_editText, "c")
        screen.type(R.id.registry_email_account_editText, "")
        assertFalse(screen.view<View>(R.id.next_step_button).isEnabled)
        screen.type(R.id.registry_email_account_editText, "cat@example.com")
        screen.click(R.id.next_step_button)
        // Clicking next makes the server issue a code for the address; the wait ends once it
        // exists.
        idleUntil { members.codeFor("cat@example.com") != null }

        screen.finish(members.codeFor("cat@example.com")!!, "abc12345")
        // Exactly one login success was recorded, and it was of email type.
        assertEquals(LoginType.EMAIL, screen.deal.results.single().loginType)
        val member = members.members.single()
        assertEquals("cat@example.com", member.email)
        assertEquals("abc12345", member.password)
    }

    @Test
    fun cellphoneRegistrationFillsTheSmsCodeWithConsent() {
        val screen = LoginScreen.open(LoginAction.TO_REGISTER_CELLPHONE)
        screen.type(R.id.registry_cellphone_account_editText, "0912000111")
        screen.view<CheckBox>(R.id.policy_approve_checkBox).isChecked = true
        screen.click(R.id.next_step_button)
        // The local number 0912000111 is sent with its leading 0 replaced by 886, so the server
        // knows it as 886912000111.
        idleUntil { members.codeFor("886912000111") != null }
        val code = members.codeFor("886912000111")!!

        // The phone tells of the SMS; the user agrees to share it, and the code fills itself in.
        idleUntil { screen.has(R.id.verify_code_editText) }
        val consent = Intent("com.example.SMS_CONSENT")
        // Imitates the SMS User Consent broadcast: a success status plus the consent intent the
        // app is expected to launch.
        screen.activity.sendBroadcast(
            Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consent),
            SmsRetriever.SEND_PERMISSION
        )
        idleUntil { shadowOf(screen.activity).peekNextStartedActivityForResult() != null }
        // The app must have started the consent intent for a result, the step where the user would
        // approve sharing the message.
        val asked = shadowOf(screen.activity).nextStartedActivityForResult
        assertNotNull(asked)
        shadowOf(screen.activity).receiveResult(
            asked.intent, Activity.RESULT_OK,
            Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "[acmefinance] your code is $code")
        )
        // The code is pulled out of the message text and put into the verify field.
        idleUntil { screen.view<EditText>(R.id.verify_code_editText).text.toString() == code }
        screen.finish(code, "abc12345")
        assertEquals(LoginType.CELLPHONE, screen.deal.results.single().loginType)
        assertEquals("886912000111", members.members.single().cellphone)
    }

    /** The library opened as the app's LoginActivity opens it: getLoginIntent, with the app's style settings. */
    private fun openAsTheApp(): LoginScreen {
        freshLoginLibrary()
        val deal = RecordingDealLoginSuccess()
        val intent = getLoginIntent(RuntimeEnvironment.getApplication(), deal)
        val activity = Robolectric.buildActivity(LoginLibraryMainActivity::class.java, intent).setup().get()
        // Runs pending main-thread work so the screen is settled before the first click.
        shadowOf(Looper.getMainLooper()).idle()
        return LoginScreen(activity, deal)
    }

    @Test
    fun cellphoneRegistrationAndPasswordResetWithTheAppsStyles() {
        val screen = openAsTheApp()
        // With the app's settings the register link leads straight to the cellphone form.
        screen.click(R.id.registry_textView)
        idleUntil { screen.has(R.id.registry_cellphone_account_editText) }
        screen.type(R.id.registry_cellphone_account_editText, "0912000222")
        screen.view<CheckBox>(R.id.policy_approve_checkBox).isChecked = true
        screen.click(R.id.next_step_button)
        idleUntil { members.codeFor("886912000222") != null }
        screen.finish(members.codeFor("886912000222")!!, "abc12345")
        assertEquals(LoginType.CELLPHONE, screen.deal.results.single().loginType)

        // A second, freshly opened library screen does the reset for the same number.
        val reset = openAsTheApp()
        reset.click(R.id.forgot_password_textView)
        idleUntil { reset.has(R.id.forgotPassword_cellphone_editText) }
        reset.type(R.id.forgotPassword_cellphone_editText, "0912000222")
        reset.click(R.id.sendRequest_button)
        idleUntil { members.codeFor("886912000222") != null }
        reset.finish(members.codeFor("886912000222")!!, "new12345")
        // The reset replaced the password of the one member created above.
        assertEquals("new12345", members.members.single().password)
    }
}
