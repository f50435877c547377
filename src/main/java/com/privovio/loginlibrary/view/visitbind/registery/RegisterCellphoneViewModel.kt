/*
 * Asks the repository for a verification code for binding a cellphone number and reports the
 * outcome through the loading, verifyData and error events. nextStep raises the loading flag
 * before launching the call in viewModelScope, and both result branches lower it before they emit.
 * Success emits the VerifyData, while a failure reaches error only when it is a
 * BindCellphoneException.
 */
package com.privovio.loginlibrary.view.visitbind.registery

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.loginlibrary.module.repository.BindCellphoneRepository
import com.privovio.loginlibrary.module.variable.BindCellphoneException
import com.privovio.loginlibrary.module.variable.Event
import com.privovio.loginlibrary.module.variable.MutableEvent
import com.privovio.loginlibrary.module.variable.VerifyData
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import kotlinx.coroutines.launch

/**
 * @param repository BindCellphoneRepository
 */
class RegisterCellphoneViewModel(private val repository: BindCellphoneRepository) : ViewModel() {

    private val _error by lazy { MutableEvent<EventCode>() }
    /**
     * Assigning the delegate here forces the lazy value to be created when the view model is
     * constructed.
     */
    val error: Event<EventCode> = _error

    private val _verifyData by lazy { MutableEvent<VerifyData>() }
    val verifyData: Event<VerifyData> = _verifyData

    private val _isLoading: MutableEvent<Boolean> by lazy { MutableEvent() }

    /**
     * 讓畫面得知是否loading
     */
    fun isLoading(): Event<Boolean> = _isLoading

    /**
     * 下一步事件 ： NextStep 就是以該參數來查詢是否能綁定成功
     * @param countryCode 國碼
     * @param cellphone call Api 所需 參數
     */
    fun nextStep(countryCode: String, cellphone: String) {
        // This is set on the calling thread before the coroutine starts, so the screen sees
        // loading right away.
        _isLoading.value = true
        viewModelScope.launch {
            repository.getBindCellphoneVerifyCode(
                countryCode = countryCode,
                cellphone = cellphone,
            ).onSuccess {
                _isLoading.value = false
                _verifyData.value = it
            }.onFailure {
                _isLoading.value = false
                if (it is BindCellphoneException) {
                    _error.value = it.eventCode
                }
            }
        }
    }

}
