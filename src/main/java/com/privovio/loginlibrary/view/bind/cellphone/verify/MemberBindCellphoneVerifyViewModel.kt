/*
 * Drives the cellphone verification screen for the cellphone given at construction: countDown
 * streams view states from the use case into viewState, while verify and resend post their Result
 * as one-shot events. All work runs in viewModelScope, so it stops when the ViewModel is cleared.
 */
package com.privovio.loginlibrary.view.bind.cellphone.verify

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.loginlibrary.module.variable.Event
import com.privovio.loginlibrary.module.variable.MutableEvent
import com.privovio.loginlibrary.view.bind.cellphone.verify.data.VerifyViewState
import com.privovio.loginlibrary.view.bind.cellphone.verify.usecase.MemberBindCellphoneVerifyUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class MemberBindCellphoneVerifyViewModel(
    private val cellphone: String,
    private val useCase: MemberBindCellphoneVerifyUseCase
) : ViewModel() {

    /**
     * Holds the running view-state collection so that a later countDown can cancel it.
     */
    private var countDownJob: Job? = null

    private val _viewState: MutableLiveData<VerifyViewState> = MutableLiveData()
    val viewState: LiveData<VerifyViewState> = _viewState

    private val _verifyEvent: MutableEvent<Result<Unit>> = MutableEvent()
    val verifyEvent: Event<Result<Unit>> = _verifyEvent

    private val _resendEvent: MutableEvent<Result<Unit>> = MutableEvent()
    val resendEvent: Event<Result<Unit>> = _resendEvent

    fun countDown() {
        // Cancelling first keeps only one collector writing viewState, so calling countDown again
        // restarts the flow.
        countDownJob?.cancel()
        countDownJob = viewModelScope.launch {
            useCase.getViewState()
                .onEach {
                    _viewState.value = it
                }
                .collect()
        }
    }

    fun verify(code: String) {
        // Each call launches on its own, so overlapping calls post their results in the order they
        // finish.
        viewModelScope.launch {
            _verifyEvent.value = useCase.verify(
                code = code,
                cellphone = cellphone
            )
        }
    }

    fun resend() {
        // Resend needs only the stored cellphone, and its result goes to a separate event from
        // verify's.
        viewModelScope.launch {
            _resendEvent.value = useCase.resend(
                cellphone = cellphone
            )
        }
    }
}
