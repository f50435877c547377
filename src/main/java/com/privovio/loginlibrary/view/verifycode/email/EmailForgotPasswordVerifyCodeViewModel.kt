/*
 * Runs the verification-code screen for the email forgot-password flow by giving
 * VerifyCodeViewModel email-specific text resources, analytics events and two use cases.
 * getVerifyCode asks for a new code for the inherited account, and confirmVerifyCode checks a
 * typed code. Each launches in viewModelScope, posts its outcome to the base class's event holders
 * and sets _hasRequestFailed on failure. A confirmed code is passed on, with the account, in a
 * bundle for the password step.
 */
package com.privovio.loginlibrary.view.verifycode.email

import androidx.lifecycle.viewModelScope

import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.usecase.email.requestverifycodeforgotpassword.RequestEmailVerifyCodeForgotPasswordUseCase
import com.privovio.loginlibrary.module.usecase.email.verifycodeforgotpassword.VerifyEmailCodeForgotPasswordUseCase
import com.privovio.loginlibrary.module.variable.event.english.Click
import com.privovio.loginlibrary.module.variable.event.english.VerifyCodeSuccess
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import com.privovio.loginlibrary.view.arguments.EmailForgotPasswordBundleHandler
import com.privovio.loginlibrary.view.verifycode.VerifyCodeViewModel
import com.privovio.loginlibrary.view.verifycode.data.ConfirmVerifyCodeEvent
import com.privovio.loginlibrary.view.verifycode.data.GetVerifyCodeEvent

import kotlinx.coroutines.launch

/**
 * 編輯驗證碼，透過Email申請重新設密碼流程
 *
 * @param verifyEmailCodeForgotPasswordUseCase 驗證Email編碼用例
 * @param requestEmailVerifyCodeForgotPasswordUseCase 取得Email驗證碼用例
 */
class EmailForgotPasswordVerifyCodeViewModel(
    private val verifyEmailCodeForgotPasswordUseCase: VerifyEmailCodeForgotPasswordUseCase,
    private val requestEmailVerifyCodeForgotPasswordUseCase: RequestEmailVerifyCodeForgotPasswordUseCase
): VerifyCodeViewModel() {
    private val bundleHandler = EmailForgotPasswordBundleHandler()
    /**
     * Both events are built once per ViewModel, and their getters return the same instances on
     * every call.
     */
    private val verifyCodeSuccess = VerifyCodeSuccess.fromEmailForForgotPassword()
    private val backToLoginEvent = Click.backToLoginFromEmailForForgotPassword()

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
        // The account is the only format argument for the string returned by
        // getReceiveInputTemplate.
        return arrayOf(account)
    }

    override fun getVerifyCodeHint(): Int {
        return R.string.loginlibrary_verify_code_edit_hint_email
    }

    /**
     * 再次申請驗證碼
     */
    override fun getVerifyCode() {
        // Takes a snapshot of account before launching, so the request uses the value from the
        // moment of the call.
        val account = account
        viewModelScope.launch {
            val result = requestEmailVerifyCodeForgotPasswordUseCase(account)
            // Every failure is reported as SERVER_ERROR whatever its cause, whereas
            // confirmVerifyCode forwards the exception itself.
            if(result.exceptionOrNull() == null){
                mutableGetVerifyCodeEvent.value = GetVerifyCodeEvent.Success
            } else {
                _hasRequestFailed.value = true
                mutableGetVerifyCodeEvent.value = GetVerifyCodeEvent.Failure(EventCode.SERVER_ERROR)
            }
        }
    }

    /**
     * 確認驗證碼
     */
    override fun confirmVerifyCode(code: String) {
        val account = account
        viewModelScope.launch {
            // The use case takes the code first and the account second.
            val result = verifyEmailCodeForgotPasswordUseCase(code, account)
            val exception = result.exceptionOrNull()
            if(result.exceptionOrNull() == null){
                mutableConfirmVerifyCodeEvent.value = ConfirmVerifyCodeEvent.Success(
                    bundle = bundleHandler.createPasswordBundle(account , code)
                )
            } else {
                _hasRequestFailed.value = true
                mutableConfirmVerifyCodeEvent.value = ConfirmVerifyCodeEvent
                    .Failure(exception!!)
            }
        }
    }

}
