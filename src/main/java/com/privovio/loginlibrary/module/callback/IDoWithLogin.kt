/*
 * Screen-side hooks the login flow calls: show a dialog for an event and action, start or stop
 * loading, launch an Intent.
 */
package com.privovio.loginlibrary.module.callback

import android.content.Intent
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode

/**
 * 登入流程中需要畫面配合的動作
 */
interface IDoWithLogin {
    fun showCustomDialog(eventCode: EventCode, apiAction: ApiAction)

    /**
     * Pair each call with closeLoading.
     */
    fun startLoading()

    fun closeLoading()

    fun startActivityIntent(intent: Intent)
}
