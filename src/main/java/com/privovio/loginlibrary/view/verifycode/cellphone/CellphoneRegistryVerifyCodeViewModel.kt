/*
 * Drives the verification-code step of cellphone registration, supplying the registry-specific
 * give-up code, success and back-to-login events, and string resources that the
 * VerifyCodeViewModel base asks for through its overrides. getVerifyCode requests a code for the
 * current account, and confirmVerifyCode exchanges the entered code for a registration code. Both
 * run in viewModelScope and report through event holders and a request-failed flag inherited from
 * the base class. A confirmed code is packed with the cellphone number into a bundle for the
 * password step.
 */
package com.privovio.loginlibrary.view.verifycode.cellphone

import androidx.lifecycle.viewModelScope
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.usecase.cellphone.getregistrationcode.GetCellphoneRegistrationCodeUseCase
import com.privovio.loginlibrary.module.usecase.cellphone.requestverifycode.RequestCellphoneVerifyCodeUseCase
import com.privovio.loginlibrary.module.variable.event.english.Click
import com.privovio.loginlibrary.module.variable.event.english.VerifyCodeSuccess
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import com.privovio.loginlibrary.view.arguments.CellphoneRegistryBundleHandler
import com.privovio.loginlibrary.view.verifycode.VerifyCodeViewModel
import com.privovio.loginlibrary.view.verifycode.data.ConfirmVerifyCodeEvent
import com.privovio.loginlibrary.view.verifycode.data.GetVerifyCodeEvent
import kotlinx.coroutines.launch

class CellphoneRegistryVerifyCodeViewModel(
    private val getCellphoneRegistrationCodeUseCase: GetCellphoneRegistrationCodeUseCase,
    private val requestCellphoneVerifyCodeUseCase: RequestCellphoneVerifyCodeUseCase
) : VerifyCodeViewModel() {

    private val cellphoneRegistryBundleHandler = CellphoneRegistryBundleHandler()

    private val verifyCodeSuccess = VerifyCodeSuccess.fromMobileForRegistry()

    private val backToLoginEvent = Click.backToLoginFromMobileForRegistry()

    override fun getGiveUpEventCode(): EventCode = EventCode.GIVE_UP_REGISTRY_VERIFY

    override fun getVerifyCodeSuccess(): VerifyCodeSuccess {
        return verifyCodeSuccess
    }

    override fun getBackToLoginEvent(): Click {
        return backToLoginEvent
    }

    override fun getReceiveInputTemplate(): Int {
        return R.string.loginlibrary_verify_cellphone_text
    }

    override fun getReceiveInputArgs(): Array<Any> {
        // The fixed prefix is paired with the account minus any leading zeros for the template's
        // arguments, so "0912345678" is shown as "912345678".
        return arrayOf("+886", account.trimStart('0'))
    }

    override fun getVerifyCodeHint(): Int {
        return R.string.loginlibrary_verify_code_editInfo_textView
    }

    /**
     * 確認驗證碼是否正確
     */
    override fun confirmVerifyCode(code: String) {
        // Copying account before launching means the use case and the password bundle both use the
        // value read when the method was called, even if account changes while the request is
        // pending.
        val cacheAccount = account
        viewModelScope.launch {
            // The use case returns a Result: on success its value is the registration code, stored
            // with the cellphone in the bundle; on failure the request-failed flag is set and the
            // throwable is passed on unchanged.
            getCellphoneRegistrationCodeUseCase(code, cacheAccount).fold(
                onSuccess = {
                    mutableConfirmVerifyCodeEvent.value = ConfirmVerifyCodeEvent.Success(
                        bundle = cellphoneRegistryBundleHandler.createPasswordBundle(
                            cellphone = cacheAccount,
                            registrationCode = it
                        )
                    )
                },
                onFailure = {
                    _hasRequestFailed.value = true
                    mutableConfirmVerifyCodeEvent.value =
                        ConfirmVerifyCodeEvent.Failure(throwable = it)
                }
            )
        }
    }

    /**
     * 取得驗證碼
     */
    override fun getVerifyCode() {
        val cacheAccount = account
        viewModelScope.launch {
            requestCellphoneVerifyCodeUseCase(
                cacheAccount
            ).also {
                // Any success value is ignored, and every failure is reported as SERVER_ERROR
                // whatever the underlying exception was.
                if (it.isSuccess) {
                    mutableGetVerifyCodeEvent.value = GetVerifyCodeEvent.Success
                } else {
                    _hasRequestFailed.value = true
                    mutableGetVerifyCodeEvent.value = GetVerifyCodeEvent.Failure(
                        code = EventCode.SERVER_ERROR
                    )
                }
            }
        }
    }
}
