/*
 * Runs the verify-code step of the cellphone forgot-password flow. One use case sends a code and
 * another checks it, and both run in viewModelScope coroutines. Each action copies account first.
 * When the call finishes, it posts Success or Failure to the matching event from the base class
 * and sets the failure flag on error. A verified code is packed with the phone number into a
 * password bundle for the next step. The displayed text uses a fixed country code and the account
 * with its leading zeros removed.
 */
package com.privovio.loginlibrary.view.verifycode.cellphone

import androidx.lifecycle.viewModelScope
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.usecase.cellphone.requestverifycodeforgotpassword.RequestCellphoneVerifyCodeForgotPasswordUseCase
import com.privovio.loginlibrary.module.usecase.cellphone.verifycodeforgotpassword.VerifyCellphoneCodeForgotPasswordUseCase
import com.privovio.loginlibrary.module.variable.event.english.Click
import com.privovio.loginlibrary.module.variable.event.english.VerifyCodeSuccess
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import com.privovio.loginlibrary.view.arguments.CellphoneForgotPasswordBundleHandler
import com.privovio.loginlibrary.view.verifycode.VerifyCodeViewModel
import com.privovio.loginlibrary.view.verifycode.data.ConfirmVerifyCodeEvent
import com.privovio.loginlibrary.view.verifycode.data.GetVerifyCodeEvent
import kotlinx.coroutines.launch

class CellphoneForgotPasswordVerifyCodeViewModel(
    private val verifyCellphoneCodeForgotPasswordUseCase: VerifyCellphoneCodeForgotPasswordUseCase,
    private val requestCellphoneVerifyCodeForgotPasswordUseCase: RequestCellphoneVerifyCodeForgotPasswordUseCase
) : VerifyCodeViewModel() {

    private val bundleHandler = CellphoneForgotPasswordBundleHandler()

    override fun getReceiveInputTemplate(): Int = R.string.loginlibrary_verify_cellphone_text

    override fun getReceiveInputArgs(): Array<Any> {
            val countryCode = "+886"
            // Removes every leading zero. For example, account 0900000000 becomes 900000000, so
            // the template arguments are +886 and 900000000.
            val cellphoneNumber = account.trimStart('0')
            return arrayOf(countryCode, cellphoneNumber)
    }

    override fun getVerifyCodeHint(): Int = R.string.loginlibrary_verify_code_editInfo_textView

    override fun confirmVerifyCode(code: String) {
        // Account is read once, before launch, so the request and the bundle use the same number
        // even if account changes while the call is pending.
        val cellphoneNumber = account
        viewModelScope.launch {
            // 到後台確認驗證碼是否正確
            val result = verifyCellphoneCodeForgotPasswordUseCase(code = code, cellphone = cellphoneNumber)
            // A null exception means the Result succeeded. Any exception is passed to Failure
            // unchanged.
            when (val exception = result.exceptionOrNull()) {
                null -> {
                    // 將本次會使用到的帳號密碼資訊，打包在回傳資訊中
                    val loginInfoExtra =
                        bundleHandler.createPasswordBundle(cellphoneNumber, code)
                    mutableConfirmVerifyCodeEvent.value =
                        ConfirmVerifyCodeEvent.Success(loginInfoExtra)
                }
                else -> {
                    _hasRequestFailed.value = true
                    mutableConfirmVerifyCodeEvent.value = ConfirmVerifyCodeEvent.Failure(exception)
                }
            }
        }
    }

    override fun getGiveUpEventCode(): EventCode = EventCode.GIVE_UP_VERIFY

    override fun getVerifyCodeSuccess(): VerifyCodeSuccess = VerifyCodeSuccess.fromMobileForForgotPassword()

    override fun getVerifyCode() {
        val cellphoneNumber = account
        viewModelScope.launch {
            val result = requestCellphoneVerifyCodeForgotPasswordUseCase(cellphoneNumber)
            // Only success or failure is checked here. Every exception is reported as
            // SERVER_ERROR, and its details are not passed on.
            if (result.exceptionOrNull() == null) {
                mutableGetVerifyCodeEvent.value = GetVerifyCodeEvent.Success
            } else {
                _hasRequestFailed.value = true
                mutableGetVerifyCodeEvent.value =
                    GetVerifyCodeEvent.Failure(EventCode.SERVER_ERROR)
            }
        }
    }

    // 從手機忘記密碼驗證碼頁面按下返回登入鈕的事件
    override fun getBackToLoginEvent(): Click = Click.backToLoginFromMobileForForgotPassword()
}
