/*
 * Contract for showing the custom dialog for an event code and API action, with the dismiss
 * callbacks inherited from OnCustomDialogDismissListener.
 */
package com.privovio.loginlibrary.module.callback

import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode

/**
 * 顯示 CustomDialogFragment，並接收其關閉事件
 */
interface IShowCustomDialog : OnCustomDialogDismissListener {
    /**
     * Same as the UI-thread variants, but without the UI-thread note.
     */
    fun showCustomDialog(code: EventCode, apiAction: ApiAction, isSuccess: Boolean)

    /**
     * 在 UI thread 顯示
     */
    fun showCustomDialogOnUi(code: EventCode, apiAction: ApiAction)

    /**
     * UI-thread variant that also carries isSuccess.
     */
    fun showCustomDialogOnUi(code: EventCode, apiAction: ApiAction, isSuccess: Boolean)
}
