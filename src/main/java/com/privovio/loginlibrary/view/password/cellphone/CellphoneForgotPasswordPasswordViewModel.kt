/*
 * Drives the last step of a cellphone password reset, where the user enters and confirms a new
 * password. setBundle has to run first, because it loads the cellphone number and verification
 * code that finishPassword sends to the reset use case. The call runs on viewModelScope, and its
 * result is posted through the inherited mutableFinishPasswordEvent as either Failure or Success.
 * Success carries a bundle holding the cellphone and the new password.
 */
package com.privovio.loginlibrary.view.password.cellphone

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.log.LoginEvent
import com.privovio.loginlibrary.module.usecase.cellphone.resetpassword.ResetCellphonePasswordUseCase
import com.privovio.loginlibrary.module.variable.event.english.ResetPasswordSuccess
import com.privovio.loginlibrary.module.variable.event.english.paramter.Guid
import com.privovio.loginlibrary.module.variable.event.english.paramter.MemberId
import com.privovio.loginlibrary.view.arguments.CellphoneForgotPasswordBundleHandler
import com.privovio.loginlibrary.view.password.PasswordViewModel
import com.privovio.loginlibrary.view.password.data.FinishPasswordEvent
import kotlinx.coroutines.launch

internal class CellphoneForgotPasswordPasswordViewModel(
    private val setting: Setting,
    private val resetCellphonePasswordUseCase: ResetCellphonePasswordUseCase
) : PasswordViewModel() {

    private val bundleHandler = CellphoneForgotPasswordBundleHandler()
    /**
     * Empty until setBundle runs, and stays empty if the bundle lacks the value, because of
     * orEmpty.
     */
    private var cellphone: String = ""
    private var verifyCode : String = ""

    /**
     * Computed on each read, so it uses the member id and guid that setting's identity token holds
     * at that moment, for example after a successful reset.
     */
    override val loginEvent: LoginEvent
        get() = ResetPasswordSuccess.fromMobileAndAccount(
            memberId = MemberId(setting.identityToken.memberId),
            guid = Guid(setting.identityToken.memberGuid)
        )
    override val nextStepButtonText: Int
        get() = R.string.loginlibrary_reset_password

    override fun setBundle(bundle: Bundle) {
        cellphone = bundleHandler.getCellphone(bundle).orEmpty()
        verifyCode = bundleHandler.getVerifyCode(bundle).orEmpty()
    }

    override fun finishPassword(password: String, confirmPassword: String) {
        // Copied before launching, so the request and the success bundle carry the same number
        // even if setBundle runs again while the call is pending.
        val requestCellphone = cellphone
        viewModelScope.launch {
            resetCellphonePasswordUseCase.invoke(
                password = password,
                confirmPassword = confirmPassword,
                code = verifyCode,
                cellphone = requestCellphone
            ).onFailure {
                // The failing Throwable is passed on unchanged for the observer to handle.
                mutableFinishPasswordEvent.value = FinishPasswordEvent.Failure(it)
            }.onSuccess {
                mutableFinishPasswordEvent.value = FinishPasswordEvent.Success(
                    bundleHandler.createFlowSuccessBundle(
                        cellphone = requestCellphone,
                        password = password
                    )
                )
            }
        }
    }
}
