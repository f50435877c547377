/*
 * Runs the password step of the email forgot-password flow: setBundle stores the email and verify
 * code that the previous page passed in, and finishPassword later sends them to the reset use case
 * with the typed password and confirmation. Call setBundle first, or the request goes out with
 * empty values. The outcome is published on the base class's finish event, as Success with a
 * bundle of email and password or as Failure.
 */
package com.privovio.loginlibrary.view.password.email

import android.os.Bundle

import androidx.lifecycle.viewModelScope

import com.privovio.backend2.base.model.setting.Setting
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.log.LoginEvent
import com.privovio.loginlibrary.module.usecase.email.resetpassword.ResetEmailPasswordUseCase
import com.privovio.loginlibrary.module.variable.event.english.ResetPasswordSuccess
import com.privovio.loginlibrary.module.variable.event.english.paramter.Guid
import com.privovio.loginlibrary.module.variable.event.english.paramter.MemberId
import com.privovio.loginlibrary.view.arguments.EmailForgotPasswordBundleHandler
import com.privovio.loginlibrary.view.password.PasswordViewModel
import com.privovio.loginlibrary.view.password.data.FinishPasswordEvent

import kotlinx.coroutines.launch

/**
 * Email 重設密碼的 Password ViewModel
 *
 * @property setting
 * @property resetEmailPasswordUseCase 重設密碼
 */
internal class EmailForgotPasswordPasswordViewModel(
    private val setting: Setting,
    private val resetEmailPasswordUseCase: ResetEmailPasswordUseCase
): PasswordViewModel() {

    private val bundleHandler = EmailForgotPasswordBundleHandler()

    /**
     * Both start empty and stay empty when the bundle has no value for them; the empty string is
     * then passed unchanged to the use case.
     */
    private var email: String = ""
    private var verifyCode: String = ""

    override val nextStepButtonText: Int = R.string.loginlibrary_reset_password

    /**
     * A getter, so member id and guid are read from setting on each access rather than fixed at
     * construction.
     */
    override val loginEvent: LoginEvent get() {
        return ResetPasswordSuccess.fromEmailAndAccount(MemberId(setting.identityToken.memberId), Guid(setting.identityToken.memberGuid))
    }

    override fun setBundle(bundle: Bundle) {
        email = bundleHandler.getEmail(bundle) ?: ""
        verifyCode = bundleHandler.getVerifyCode(bundle) ?: ""
    }

    override fun finishPassword(password: String, confirmPassword: String) {
        // Copied before launching so the request and the success bundle share one email even if
        // setBundle runs again while the call is pending.
        val requestEmail = email
        viewModelScope.launch {
            val result = resetEmailPasswordUseCase(
                password = password,
                confirmPassword = confirmPassword,
                code = verifyCode,
                email = requestEmail
            )

            // A null exception means the Result succeeded; any failure is forwarded as-is inside a
            // Failure event.
            val exception = result.exceptionOrNull()
            if (exception == null) {
                mutableFinishPasswordEvent.value =
                    FinishPasswordEvent.Success(
                        bundle = bundleHandler.createFlowSuccessBundle(
                            email = requestEmail,
                            password = password
                        ))
            } else {
                mutableFinishPasswordEvent.value = FinishPasswordEvent.Failure(exception = exception)
            }
        }
    }
}
