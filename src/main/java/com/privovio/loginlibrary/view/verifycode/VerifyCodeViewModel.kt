/*
 * Defines what every verify-code screen model must supply: text resources, template arguments, and
 * the actions that request and confirm a code. The base class holds the account and the shared
 * output state. Request and confirm results are sent through two lazily created events, which are
 * exposed under the read-only Event type. Request failures are also shown through a LiveData flag
 * that starts as false. The cellphone subclass reads account when it acts, so account is set
 * before a request or confirm call. By default there is no success event and the give-up code is
 * GIVE_UP_VERIFY.
 */
package com.privovio.loginlibrary.view.verifycode

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.privovio.loginlibrary.module.variable.Event
import com.privovio.loginlibrary.module.variable.MutableEvent
import com.privovio.loginlibrary.module.variable.event.english.Click
import com.privovio.loginlibrary.module.variable.event.english.VerifyCodeSuccess
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import com.privovio.loginlibrary.view.verifycode.data.ConfirmVerifyCodeEvent
import com.privovio.loginlibrary.view.verifycode.data.GetVerifyCodeEvent

/**
 * 註冊verifyCodeFragment的viewModel
 */
abstract class VerifyCodeViewModel: ViewModel() {

    /// 給使用這 [VerifyCodeViewModel] 時的帳號
    ///
    /// 以 cellphone 註冊來說，就是使用者輸入的電話號碼 (ex: 0900000000)
    var account: String = ""

    // 輸完驗證碼後會觸發的event類型
    open fun getVerifyCodeSuccess(): VerifyCodeSuccess? = null

    // 點擊返回鈕退出註冊時觸發的code
    open fun getGiveUpEventCode() = EventCode.GIVE_UP_VERIFY

    // 取得驗證碼的Event
    protected val mutableGetVerifyCodeEvent: MutableEvent<GetVerifyCodeEvent> by lazy {
        // The event is created on first access, whether through this protected property or through
        // the public one.
        MutableEvent<GetVerifyCodeEvent>()
    }
    /**
     * Returns the same instance under the Event type.
     */
    val getVerifyCodeEvent: Event<GetVerifyCodeEvent> get() = mutableGetVerifyCodeEvent

    // 確認驗證碼的Event
    protected val mutableConfirmVerifyCodeEvent: MutableEvent<ConfirmVerifyCodeEvent> by lazy {
        MutableEvent<ConfirmVerifyCodeEvent>()
    }
    val confirmVerifyCodeEvent: Event<ConfirmVerifyCodeEvent> get() = mutableConfirmVerifyCodeEvent

    // 上一個 request 的狀態是否是 error
    protected val _hasRequestFailed = MutableLiveData<Boolean>(false)
    /**
     * Holds the same LiveData instance as _hasRequestFailed, exposed under the read-only LiveData
     * type.
     */
    val hasRequestFailed: LiveData<Boolean> = _hasRequestFailed

    /// 跟使用者說明要在 [message.format(receiveInputArgs)] 格式中接收驗證碼
    ///
    /// 以簡訊驗證碼流程來說，可能為 "驗證碼已寄送至 ${0}" ，${0}則是使用者手機號碼
    @StringRes
    abstract fun getReceiveInputTemplate(): Int

    /// 如果 [receiveInputTemplate] 格式有變數佔位符 ${n}，這裏需要給值
    ///
    /// 以簡訊驗證碼流程來說，可能為 ["0900000000"]
    abstract fun getReceiveInputArgs(): Array<out Any?>

    /**
     * 取得驗證碼的input hint
     */
    @StringRes
    abstract fun getVerifyCodeHint(): Int

    /**
     * 送出驗證碼要執行的function
     * @param code 使用者輸入的驗證碼
     */
    abstract fun confirmVerifyCode(code: String)

    /**
     * request 驗證碼要執行的 function
     */
    abstract fun getVerifyCode()

    /// 按下 [R.string.loginlibrary_verify_code_back_to_login_button] 的 [Click] 事件
    abstract fun getBackToLoginEvent(): Click?

}
