/*
 * Builds the login-failure event under one fixed Chinese name, attaching the failed API call and
 * the error code as two parameters.
 */
package com.privovio.loginlibrary.module.variable.event.chinese

import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ErrorCode

internal class LoginFailChinese(
    apiAction: ApiAction,
    error: ErrorCode,
) : LoginChineseEvent() {
    override val name: String
        get() = "登入失敗"

    companion object {
        private const val API_ACTION = "API"
        private const val ERROR_ACTION = "Error"
    }

    /**
     * The constructor arguments are used only here and are not stored.
     */
    init {
        setParameters(
            API_ACTION to apiAction.action,
            ERROR_ACTION to error.name
        )
    }
}
