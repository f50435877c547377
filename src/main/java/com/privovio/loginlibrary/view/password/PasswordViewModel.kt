/*
 * Defines the password screen model: subclasses take task data through setBundle, receive both
 * entered passwords in finishPassword, and publish the outcome through the protected mutable
 * event, which observers read through finishPasswordEvent. The optional loginEvent defaults to
 * null.
 */
package com.privovio.loginlibrary.view.password

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import com.privovio.loginlibrary.module.log.LoginEvent
import com.privovio.loginlibrary.module.variable.Event
import com.privovio.loginlibrary.module.variable.MutableEvent
import com.privovio.loginlibrary.view.password.data.FinishPasswordEvent

/**
 * Password ViewModel
 */
abstract class PasswordViewModel : ViewModel() {

    /**
     * 根據不同情況，對應下一步按鈕的文字
     */
    @get:StringRes
    abstract val nextStepButtonText: Int

    /**
     * 收集Log事件
     */
    open val loginEvent: LoginEvent? = null

    /**
     * Created lazily on first access; finishPasswordEvent returns this same instance typed as
     * Event, keeping the mutable type hidden from callers.
     */
    protected val mutableFinishPasswordEvent: MutableEvent<FinishPasswordEvent> by lazy {
        MutableEvent()
    }
    val finishPasswordEvent: Event<FinishPasswordEvent>
        get() = mutableFinishPasswordEvent

    /**
     * 設定這次要執行的任務的資料
     */
    abstract fun setBundle(bundle: Bundle)

    /**
     * 完成密碼
     *
     * @param password 密碼
     * @param confirmPassword 確認密碼
     */
    abstract fun finishPassword(password: String, confirmPassword: String)

}
