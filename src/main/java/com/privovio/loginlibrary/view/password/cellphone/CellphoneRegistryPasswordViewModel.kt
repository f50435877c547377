/*
 * Drives the password step that completes sign-up by cellphone. setBundle must run before
 * finishPassword, because it supplies the cellphone number and registration code that the sign-up
 * use case needs. The call runs on viewModelScope and posts Failure or Success through the
 * inherited mutableFinishPasswordEvent. Success carries a sign-up bundle with the cellphone and
 * the chosen password.
 */
package com.privovio.loginlibrary.view.password.cellphone

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.log.LoginEvent
import com.privovio.loginlibrary.module.usecase.cellphone.finishsignup.FinishCellphoneSignUpUseCase
import com.privovio.loginlibrary.module.variable.event.english.Register
import com.privovio.loginlibrary.module.variable.event.english.paramter.Guid
import com.privovio.loginlibrary.module.variable.event.english.paramter.MemberId
import com.privovio.loginlibrary.view.arguments.CellphoneRegistryBundleHandler
import com.privovio.loginlibrary.view.password.PasswordViewModel
import com.privovio.loginlibrary.view.password.data.FinishPasswordEvent
import kotlinx.coroutines.launch

internal class CellphoneRegistryPasswordViewModel(
    private val setting: Setting,
    private val finishCellphoneSignUpUseCase: FinishCellphoneSignUpUseCase
) : PasswordViewModel() {

    private val bundleHandler = CellphoneRegistryBundleHandler()
    private var cellphone: String = ""
    /**
     * Defaults to empty, and orEmpty in setBundle keeps it empty when the bundle has no code.
     */
    private var registrationCode: String = ""

    /**
     * A getter rather than a stored value, so the register event reads setting's identity token
     * when it is logged, not when this object is built.
     */
    override val loginEvent: LoginEvent
        get() = Register.successByMobile(
            memberId = MemberId(setting.identityToken.memberId),
            guid = Guid(setting.identityToken.memberGuid)
        )
    override val nextStepButtonText: Int
        get() = R.string.loginlibrary_registry

    override fun setBundle(bundle: Bundle) {
        cellphone = bundleHandler.getCellphone(bundle).orEmpty()
        registrationCode = bundleHandler.getRegistrationCode(bundle).orEmpty()
    }

    override fun finishPassword(password: String, confirmPassword: String) {
        // A snapshot of the number, so the success bundle matches the number that was sent even if
        // setBundle changes the field mid-call.
        val requestCellphone = cellphone

        viewModelScope.launch {
            finishCellphoneSignUpUseCase.invoke(
                password = password,
                confirmPassword = confirmPassword,
                registrationCode = registrationCode,
                cellphone = requestCellphone
            ).onFailure {
                mutableFinishPasswordEvent.value = FinishPasswordEvent.Failure(it)
            }.onSuccess {
                // The password the user typed goes into the bundle along with the cellphone that
                // was sent.
                mutableFinishPasswordEvent.value = FinishPasswordEvent.Success(
                    bundleHandler.createSignUpBundle(
                        cellphone = requestCellphone,
                        password = password
                    )
                )
            }
        }
    }
}
