/*
 * Requests a forgot-password verification code by email or SMS and reports the outcome to the
 * view. Each request sets requestState to REQUESTING, runs its use case in a viewModelScope
 * coroutine, publishes a success or failure GetVerifyCodeEvent, then sets the state back to
 * NOT_REQUESTING. A call that arrives while a request is in flight is ignored, and cancelRequest
 * stops the running job.
 */
package com.privovio.loginlibrary.view.forgotpassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.loginlibrary.module.usecase.cellphone.requestverifycodeforgotpassword.RequestCellphoneVerifyCodeForgotPasswordUseCase
import com.privovio.loginlibrary.module.usecase.email.requestverifycodeforgotpassword.RequestEmailVerifyCodeForgotPasswordUseCase
import com.privovio.loginlibrary.module.variable.Event
import com.privovio.loginlibrary.module.variable.MutableEvent
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import com.privovio.loginlibrary.view.forgotpassword.data.GetVerifyCodeEvent
import com.privovio.loginlibrary.view.forgotpassword.data.RequestVerifyCodeState
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ForgotPasswordViewModel(
    private val requestCellphoneVerifyCodeForgotPasswordUseCase: RequestCellphoneVerifyCodeForgotPasswordUseCase,
    private val requestEmailVerifyCodeForgotPasswordUseCase: RequestEmailVerifyCodeForgotPasswordUseCase
) : ViewModel() {

    private val _getVerifyCodeEvent by lazy { MutableEvent<GetVerifyCodeEvent>() }

    val getVerifyCodeEvent: Event<GetVerifyCodeEvent>
        get() = _getVerifyCodeEvent

    private val _requestState by lazy { MutableLiveData<RequestVerifyCodeState>() }

    val requestState: LiveData<RequestVerifyCodeState>
        get() = _requestState

    /**
     * Holds the latest launched request so cancelRequest can stop it and isRequesting can check
     * it.
     */
    private var requestJob: Job? = null

    fun getEmailVerifyCode(email: String) {
        // Ignores the call while a request is in flight, so repeated taps launch only one request.
        if (isRequesting()) {
            return
        }

        _requestState.value = RequestVerifyCodeState.REQUESTING
        requestJob = viewModelScope.launch {
            _getVerifyCodeEvent.value = requestEmailVerifyCodeForgotPasswordUseCase(email)
                .run {
                    if (isSuccess) {
                        GetVerifyCodeEvent.EmailSuccess(email)
                    } else {
                        // Every unsuccessful result is reported as SERVER_ERROR, whatever its
                        // cause.
                        GetVerifyCodeEvent.EmailFailure(EventCode.SERVER_ERROR)
                    }
                }
            // If the job is cancelled while the use case is suspended, this line never runs, which
            // is why cancelRequest resets the state itself.
            _requestState.value = RequestVerifyCodeState.NOT_REQUESTING
        }
    }

    fun getSmsVerifyCode(cellphone: String) {
        if (isRequesting()) {
            return
        }

        _requestState.value = RequestVerifyCodeState.REQUESTING
        requestJob = viewModelScope.launch {
            _getVerifyCodeEvent.value = requestCellphoneVerifyCodeForgotPasswordUseCase(cellphone)
                .run {
                    if (isSuccess) {
                        GetVerifyCodeEvent.CellphoneSuccess(cellphone)
                    } else {
                        GetVerifyCodeEvent.CellphoneFailure(EventCode.SERVER_ERROR)
                    }
                }
            _requestState.value = RequestVerifyCodeState.NOT_REQUESTING
        }
    }

    fun cancelRequest() {
        requestJob?.cancel()
        requestJob = null
        _requestState.value = RequestVerifyCodeState.NOT_REQUESTING
    }

    /**
     * Both checks must hold. Before the first request the state is null, so this is false. After a
     * finished request the state is NOT_REQUESTING even though requestJob is still set, so a new
     * request may start.
     */
    private fun isRequesting() =
        _requestState.value == RequestVerifyCodeState.REQUESTING && requestJob != null

}
