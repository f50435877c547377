/*
 * Runs the verification-code check and resend requests on viewModelScope and reports their outcome
 * through one-shot events and a LiveData. showVerifyData starts with the VerifyData given to the
 * constructor and is replaced each time a resend succeeds. A failure that is a
 * BindCellphoneException becomes its event code on error; other failures emit nothing.
 */
package com.privovio.loginlibrary.view.visitbind.verify

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.loginlibrary.module.repository.BindCellphoneRepository
import com.privovio.loginlibrary.module.variable.BindCellphoneException
import com.privovio.loginlibrary.module.variable.Event
import com.privovio.loginlibrary.module.variable.MutableEvent
import com.privovio.loginlibrary.module.variable.VerifyData
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

class VerifyViewModel(private val repository: BindCellphoneRepository, private val verifyData: VerifyData) : ViewModel() {

    /**
     * Created lazily on first access; only the read-only Event view is exposed to observers.
     */
    private val _error by lazy { MutableEvent<EventCode>() }
    val error: Event<EventCode>
        get() = _error

    private val _isVerifySuccess by lazy { MutableEvent<Boolean>() }
    val isVerifySuccess: Event<Boolean>
        get() = _isVerifySuccess

    /**
     * Seeded with the constructor's VerifyData so observers get a value before any resend.
     */
    private val _showVerifyData by lazy { MutableLiveData(verifyData) }
    val showVerifyData: LiveData<VerifyData>
        get() = _showVerifyData

    /**
     * 進行驗證
     */
    fun verifyCode(countryCode: String, cellphone: String, verifyCode: String) {
        // The coroutine is cancelled when the ViewModel is cleared, so a late response then sets
        // no event.
        viewModelScope.launch {
            // The guest flag from shared preferences chooses the call: guests verify the bind
            // code, other users link the cellphone to their account. Both calls return a Boolean
            // result.
            val isGuest = KoinJavaComponent.getKoin().get<LoginLibrarySharedPreferenceManager>().guest
            val result = if (isGuest) {
                repository.verifyBindCellphoneCode(countryCode = countryCode, cellphone = cellphone, verifyCode = verifyCode)
            } else {
                repository.accountLinkCellphone(countryCode, cellphone, verifyCode)
            }
            // A successful call returning false means the code was rejected. For example, a
            // mistyped code emits VERIFY_CODE_WRONG on error, so isVerifySuccess is only ever set
            // to true.
            result.onSuccess { isSuccess ->
                if (isSuccess) {
                    _isVerifySuccess.value = true
                } else {
                    _error.value = EventCode.VERIFY_CODE_WRONG
                }
            }.onFailure { exception ->
                if (exception is BindCellphoneException) {
                    _error.value = exception.eventCode
                }
            }
        }
    }

    /**
     * 重新傳送驗證碼
     */
    fun reSendGetVerifyCode(countryCode: String, cellphone: String) {
        viewModelScope.launch {
            repository.getBindCellphoneVerifyCode(
                countryCode = countryCode,
                cellphone = cellphone
            ).onSuccess {
                // The new VerifyData from the resend replaces the previous one for observers.
                _showVerifyData.value = it
            }.onFailure { exception ->
                if (exception is BindCellphoneException) {
                    _error.value = exception.eventCode
                }
            }
        }
    }

}
