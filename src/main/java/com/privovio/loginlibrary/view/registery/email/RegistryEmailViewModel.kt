/*
 * Drives the email registration screen: it checks whether an email was typed, requests a verify
 * code for it, and starts Google sign-in, reporting each outcome through read-only holders the UI
 * observes. Requests run in viewModelScope, so they are tied to this ViewModel's lifetime. The
 * loading flag surrounds only the verify-code call. A format error from that call goes to
 * emailEvent rather than getVerifyCodeEvent. Activity results are passed to the same Google
 * sign-in use case that googleSignIn uses.
 */
package com.privovio.loginlibrary.view.registery.email

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.loginlibrary.module.activityresult.ActivityResultDelegate
import com.privovio.loginlibrary.module.exception.EmailFormatException
import com.privovio.loginlibrary.module.usecase.email.requestverifycode.RequestEmailVerifyCodeUseCase
import com.privovio.loginlibrary.module.usecase.login.googlesignin.GoogleSignInUseCase
import com.privovio.loginlibrary.module.variable.Event
import com.privovio.loginlibrary.module.variable.MutableEvent
import com.privovio.loginlibrary.view.registery.email.data.EmailEvent
import com.privovio.loginlibrary.view.registery.email.data.GetVerifyCodeEvent
import com.privovio.loginlibrary.view.registery.email.data.GoogleSignInEvent
import kotlinx.coroutines.launch

internal class RegistryEmailViewModel(
    private val googleSignInUseCase: GoogleSignInUseCase,
    private val requestEmailVerifyCodeUseCase: RequestEmailVerifyCodeUseCase
) : ViewModel(), ActivityResultDelegate {

    private val _isLoading = MutableEvent<Boolean>()

    val isLoading: Event<Boolean> = _isLoading

    /**
     * 驗證 email 格式、是否有輸入
     */
    private val _emailEvent = MutableLiveData<EmailEvent>()

    /**
     * Unlike the other outputs, this is plain LiveData holding an EmailEvent; it carries both the
     * emptiness check and the format error raised by handleVerifyCodeError.
     */
    val emailEvent: LiveData<EmailEvent> = _emailEvent

    /**
     * 取得認證碼結果
     */
    private val _getVerifyCodeEvent = MutableEvent<GetVerifyCodeEvent>()

    val getVerifyCodeEvent: Event<GetVerifyCodeEvent> = _getVerifyCodeEvent

    /**
     * 取得 google id token
     */
    private val _googleSignInEvent = MutableEvent<GoogleSignInEvent>()

    val googleSignInEvent: Event<GoogleSignInEvent> = _googleSignInEvent

    /**
     * 檢查 email 是否有輸入
     */
    fun checkEmailFormat(email: String) {
        // Only emptiness is checked: "a" gives InputLength(true), and a malformed address is
        // reported only when the verify-code request fails with EmailFormatException.
        val canSendVerifyCode = email.isNotEmpty()
        _emailEvent.value = EmailEvent.InputLength(canSendVerifyCode)
    }

    /**
     * 請求認證碼
     */
    fun requestVerifyCode(email: String) {
        viewModelScope.launch {
            _isLoading.value = true
            requestEmailVerifyCodeUseCase.invoke(email)
                .also {
                    // also runs before either branch and returns the same result, so loading is
                    // cleared on success and failure alike.
                    _isLoading.value = false
                }.onSuccess {
                    _getVerifyCodeEvent.value = GetVerifyCodeEvent.Success(email = email)
                }.onFailure(::handleVerifyCodeError)
        }
    }

    /**
     * 請求認證碼後處理錯誤
     */
    private fun handleVerifyCodeError(error: Throwable) {
        when (error) {
            is EmailFormatException -> {
                _emailEvent.value = EmailEvent.FormatError
            }
            else -> {
                // Any other error reaches the UI unchanged, wrapped in Failure.
                _getVerifyCodeEvent.value = GetVerifyCodeEvent.Failure(error)
            }
        }
    }

    /**
     * 登入google
     */
    fun googleSignIn(fragment: Fragment) {
        viewModelScope.launch {
            googleSignInUseCase.login(fragment, false)
                .onSuccess {
                    // The success value of login becomes the idToken of GoogleSignInEvent.Success.
                    _googleSignInEvent.value = GoogleSignInEvent.Success(it)
                }.onFailure {
                    _googleSignInEvent.value = GoogleSignInEvent.Failure(it)
                }
        }
    }

    /**
     * activity result 交給 [googleSignInUseCase] 處理
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean =
        googleSignInUseCase.onActivityResult(requestCode, resultCode, data)

}
