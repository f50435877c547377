/*
 * Relays SMS one-time codes: receiveSmsCode sets them on a lazily created MutableEvent, which
 * readers see only as the read-only Event smsCode.
 */
package com.privovio.loginlibrary.view.visitbind.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.loginlibrary.module.variable.Event
import com.privovio.loginlibrary.module.variable.MutableEvent
import kotlinx.coroutines.launch

class SmsViewModel : ViewModel() {
    private val _smsCode : MutableEvent<String> by lazy {
        MutableEvent<String>()
    }

    val smsCode : Event<String>
        get() = _smsCode

    fun receiveSmsCode(oneTimeCode: String){
        // Runs on viewModelScope, so nothing is set after the ViewModel is cleared.
        viewModelScope.launch {
            _smsCode.setValue(oneTimeCode)
        }
    }
}
