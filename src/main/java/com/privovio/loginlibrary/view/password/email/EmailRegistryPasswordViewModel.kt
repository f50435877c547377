/*
 * Runs the password step of email sign-up: setBundle keeps the email and registration code that
 * the earlier page put in the bundle, and finishPassword sends them with both password fields to
 * the sign-up use case inside viewModelScope. setBundle must run before finishPassword, or empty
 * strings are sent. The result is published on the base class's finish event, as Success carrying
 * a sign-up bundle built from the email and password, or as Failure with the thrown error.
 */
package com.privovio.loginlibrary.view.password.email

import android.os.Bundle

import androidx.lifecycle.viewModelScope

import com.privovio.backend2.base.model.setting.Setting
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.log.LoginEvent
import com.privovio.loginlibrary.module.usecase.email.finishsignup.FinishEmailSignUpUseCase
import com.privovio.loginlibrary.module.variable.event.english.Register
import com.privovio.loginlibrary.module.variable.event.english.paramter.Guid
import com.privovio.loginlibrary.module.variable.event.english.paramter.MemberId
import com.privovio.loginlibrary.view.arguments.EmailRegistryBundleHandler
import com.privovio.loginlibrary.view.password.PasswordViewModel
import com.privovio.loginlibrary.view.password.data.FinishPasswordEvent

import kotlinx.coroutines.launch

/**
 * Email 註冊，設定密碼的 ViewModel
 *
 * @property setting 帳號設定
 * @property finishEmailSignUpUseCase 完成 Email 註冊
 */
internal class EmailRegistryPasswordViewModel(
    private val setting: Setting,
    private val finishEmailSignUpUseCase: FinishEmailSignUpUseCase
): PasswordViewModel() {

    private val bundleHandler = EmailRegistryBundleHandler()

    /**
     * Falls back to an empty string when the bundle lacks the email, and registrationCode below
     * does the same.
     */
    private var email: String = ""

    private var registrationCode: String = ""

    override val nextStepButtonText: Int = R.string.loginlibrary_registry

    /**
     * Evaluated on each access, so it reports the identity token held in setting at that moment.
     */
    override val loginEvent: LoginEvent get() {
        return Register.successByEmail(MemberId(setting.identityToken.memberId), Guid(setting.identityToken.memberGuid))
    }

    override fun setBundle(bundle: Bundle) {
        email = bundleHandler.getEmail(bundle) ?: ""
        registrationCode = bundleHandler.getRegistrationCode(bundle) ?: ""
    }

    override fun finishPassword(password: String, confirmPassword: String) {
        // Captured locally so a later setBundle call cannot change the email between the request
        // and the success bundle.
        val requestEmail = email
        viewModelScope.launch {
            val result = finishEmailSignUpUseCase(
                password = password,
                confirmPassword = confirmPassword,
                registrationCode = registrationCode,
                email = requestEmail
            )

            // The use case returns a Result, and only a missing exception counts as success.
            val exception = result.exceptionOrNull()
            if (exception == null) {
                mutableFinishPasswordEvent.value =
                    FinishPasswordEvent.Success(
                        bundle = bundleHandler.createSignUpBundle(
                            email = requestEmail,
                            password = password
                        ))
            } else {
                mutableFinishPasswordEvent.value = FinishPasswordEvent.Failure(exception = exception)
            }
        }
    }
}
