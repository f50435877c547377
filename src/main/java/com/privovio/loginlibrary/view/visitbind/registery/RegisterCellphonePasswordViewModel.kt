/*
 * Converts a guest into a cellphone account by sending the SMS code and new password through the
 * repository in a viewModelScope coroutine. A true result logs a successful register click, stores
 * the cellphone and password as both user and guest credentials, sets the login types and display
 * fields in shared preferences, and then emits true with the password on registerSuccess. A false
 * result or a BindCellphoneException goes through setError, which logs a failed register click and
 * emits the event code on error. Any other failure emits nothing.
 */
package com.privovio.loginlibrary.view.visitbind.registery

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.loginlibrary.module.log.LoggerAdapter
import com.privovio.loginlibrary.module.repository.BindCellphoneRepository
import com.privovio.loginlibrary.module.variable.BindCellphoneException
import com.privovio.loginlibrary.module.variable.Event
import com.privovio.loginlibrary.module.variable.MutableEvent
import com.privovio.loginlibrary.module.variable.event.english.Click
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginType
import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import com.privovio.tools_android.util.Md5
import kotlinx.coroutines.launch

class RegisterCellphonePasswordViewModel(
    private val sharedPreferences: LoginLibrarySharedPreferenceManager,
    private val repository: BindCellphoneRepository,
) : ViewModel() {

    /**
     * 錯誤訊號
     */
    private val _error: MutableEvent<EventCode> by lazy { MutableEvent() }
    val error: Event<EventCode>
        get() = _error

    /**
     * 驗證成功碼
     */
    private val _registerSuccess: MutableEvent<Pair<Boolean, String>> by lazy { MutableEvent() }
    val registerSuccess: Event<Pair<Boolean, String>>
        get() = _registerSuccess

    /**
     * 確認是否為合法註冊並回傳
     * @param smsCode 手機收到的簡訊驗證碼
     * @param newPassword 設定密碼
     * @param countryCode 手機國碼
     * @param cellphone 手機號碼
     */
    fun convertGuestBySms(
        smsCode: String,
        newPassword: String,
        countryCode: String,
        cellphone: String,
    ) {
        viewModelScope.launch {
            repository.convertGuestBySms(
                countryCode = countryCode,
                cellphone = cellphone,
                code = smsCode,
                newPassword = newPassword
            ).onSuccess {
                // The repository can succeed but still report false, meaning the conversion was
                // refused, so that case is reported as REGISTER_FAILED.
                if (it) {
                    LoggerAdapter.logEvent(Click.register(true))
                    sharedPreferences.userAccount = cellphone
                    sharedPreferences.userPassword = newPassword
                    // The guest button logs in again with these (the login hashes the password itself).
                    sharedPreferences.guestAccount = cellphone
                    sharedPreferences.guestPassword = newPassword
                    // The current session is marked as an automatic cellphone login, while the
                    // latest login type is recorded as plain cellphone.
                    sharedPreferences.nowLoginType = LoginType.AUTO_CELLPHONE
                    sharedPreferences.latestLoginType = LoginType.CELLPHONE
                    sharedPreferences.showUid = ""
                    sharedPreferences.showAccount = cellphone
                    // Preferences are written before this event in the same coroutine, so an
                    // observer reacting to it reads the new values.
                    _registerSuccess.value = true to newPassword
                } else {
                    setError(EventCode.REGISTER_FAILED)
                }
            }.onFailure {
                // Only a BindCellphoneException carries an event code, so any other throwable is
                // dropped without logging or an error event.
                if (it is BindCellphoneException) {
                    setError(it.eventCode)
                }
            }
        }
    }

    /**
     * 綁定手機過程中發生任何錯誤時呼叫，記錄註冊失敗並將錯誤碼用error送出來
     * @param eventCode 錯誤碼
     */
    private fun setError(eventCode: EventCode) {
        // The failure is logged before the code is emitted, whichever path called this.
        LoggerAdapter.logEvent(Click.register(false))
        _error.value = eventCode
    }
}
