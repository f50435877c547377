/*
 * Requests an SMS code for a cellphone number and exposes the outcome as an event: getSms launches
 * the use case and stores its InputResponse in getSmsResponse.
 */
package com.privovio.loginlibrary.view.bind.cellphone.input

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.loginlibrary.module.variable.Event
import com.privovio.loginlibrary.module.variable.MutableEvent
import com.privovio.loginlibrary.view.bind.cellphone.input.data.InputResponse
import com.privovio.loginlibrary.view.bind.cellphone.input.usecase.MemberBindCellphoneInputUseCase
import kotlinx.coroutines.launch

internal class MemberBindCellphoneInputViewModel(
    private val useCase: MemberBindCellphoneInputUseCase
) : ViewModel() {

    private val _getSmsResponse: MutableEvent<InputResponse> = MutableEvent()
    val getSmsResponse: Event<InputResponse> = _getSmsResponse

    fun getSms(cellphone: String) {
        // viewModelScope cancels this when the ViewModel is cleared, so no late result is posted.
        viewModelScope.launch {
            _getSmsResponse.value = useCase(cellphone)
        }
    }
}
