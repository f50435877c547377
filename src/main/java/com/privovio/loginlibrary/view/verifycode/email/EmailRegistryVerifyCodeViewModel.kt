/*
 * Runs the verification-code screen for email registration by giving VerifyCodeViewModel
 * registry-specific events, email text resources and two use cases. getVerifyCode asks for a fresh
 * code for the inherited account, and confirmVerifyCode exchanges the typed code for a
 * registration code. Both run in viewModelScope, publish their outcome through the base class's
 * event holders and set _hasRequestFailed on failure. On success the password bundle carries the
 * returned registration code rather than the typed code.
 */
package com.privovio.loginlibrary.view.verifycode.email

import androidx.lifecycle.viewModelScope

import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.usecase.email.getregistrationcode.GetEmailRegistrationCodeUseCase
import com.privovio.loginlibrary.module.usecase.email.requestverifycode.RequestEmailVerifyCodeUseCase
import com.privovio.loginlibrary.module.variable.event.english.Click
import com.privovio.loginlibrary.module.variable.event.english.VerifyCodeSuccess
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import com.privovio.loginlibrary.view.arguments.EmailRegistryBundleHandler
import com.privovio.loginlibrary.view.verifycode.VerifyCodeViewModel
import com.privovio.loginlibrary.view.verifycode.data.ConfirmVerifyCodeEvent
import com.privovio.loginlibrary.view.verifycode.data.GetVerifyCodeEvent

import kotlinx.coroutines.launch

/**
 * Email註冊驗證碼ViewModel
 *
 * @param getEmailRegistrationCodeUseCase 確認驗證碼用例
 * @param requestEmailVerifyCodeUseCase 取得Email驗證碼用例
 */
class EmailRegistryVerifyCodeViewModel(
    private val getEmailRegistrationCodeUseCase: GetEmailRegistrationCodeUseCase,
    private val requestEmailVerifyCodeUseCase: RequestEmailVerifyCodeUseCase
): VerifyCodeViewModel(){
    /**
     * Builds the bundle that goes with a successful confirmation.
     */
    private val bundleHandler = EmailRegistryBundleHandler()
    private val verifyCodeSuccess = VerifyCodeSuccess.fromEmailForRegistry()
    private val backToLoginEvent = Click.backToLoginFromEmailForRegistry()

    override fun getVerifyCodeSuccess(): VerifyCodeSuccess {
        return verifyCodeSuccess
    }

    override fun getBackToLoginEvent(): Click {
        return backToLoginEvent
    }

    override fun getReceiveInputTemplate(): Int {
        return R.string.loginlibrary_verify_email_text
    }

    override fun getReceiveInputArgs(): Array<Any?> {
        return arrayOf(account)
    }

    override fun getVerifyCodeHint(): Int {
        return R.string.loginlibrary_verify_code_edit_hint_email
    }

    override fun getVerifyCode() {
        // Takes a snapshot of account so the launched request cannot see a later change to it.
        val account = account
        viewModelScope.launch {
            val result = requestEmailVerifyCodeUseCase(account)
            if(result.exceptionOrNull() == null){
                mutableGetVerifyCodeEvent.value = GetVerifyCodeEvent.Success
            } else {
                // Marks the failure before posting the event, so anything that reacts to the event
                // already sees the flag set.
                _hasRequestFailed.value = true
                // Every request failure is reported as SERVER_ERROR, and the underlying exception
                // is discarded.
                mutableGetVerifyCodeEvent.value = GetVerifyCodeEvent.Failure(EventCode.SERVER_ERROR)
            }
        }
    }

    override fun confirmVerifyCode(code: String) {
        val account = account
        viewModelScope.launch {
            // Sends the typed code and the account, and a successful Result holds the registration
            // code.
            val getEmailRegistrationCodeResult = getEmailRegistrationCodeUseCase(code, account)
            val exception = getEmailRegistrationCodeResult.exceptionOrNull()
            if(exception == null){
                // getOrThrow cannot throw here because exception was checked as null just above.
                val registrationCode = getEmailRegistrationCodeResult.getOrThrow()
                mutableConfirmVerifyCodeEvent.value = ConfirmVerifyCodeEvent.Success(
                    bundle = bundleHandler.createPasswordBundle(email = account, registrationCode = registrationCode)
                )
            } else {
                _hasRequestFailed.value = true
                mutableConfirmVerifyCodeEvent.value =
                ConfirmVerifyCodeEvent.Failure(getEmailRegistrationCodeResult.exceptionOrNull()!!)
            }
        }
    }

}
