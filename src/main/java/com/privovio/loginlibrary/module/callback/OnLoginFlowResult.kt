/*
 * Callbacks for the two stages of the login flow, the login itself and then member info, each with
 * a success path and an error path.
 */
package com.privovio.loginlibrary.module.callback

import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginType

/**
 * 登入流程各階段的結果
 */
interface OnLoginFlowResult {
    fun onLoginSuccess(type: LoginType)

    /**
     * Errors carry the event code and the API action that failed.
     */
    fun onLoginError(loginType: LoginType, eventCode: EventCode, apiAction: ApiAction)

    /**
     * 登入後的會員資料已取得
     */
    fun onReadyForMemberInfo(type: LoginType)

    fun onErrorForMemberInfo(type: LoginType, code: EventCode, apiAction: ApiAction)
}
