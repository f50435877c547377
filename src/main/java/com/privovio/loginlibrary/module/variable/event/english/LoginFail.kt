/*
 * Builds the LoginFail event, which records the failed API action and the error code as two named
 * parameters.
 */
package com.privovio.loginlibrary.module.variable.event.english

import com.privovio.loginlibrary.module.log.LoginEvent
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ErrorCode

class LoginFail(
    apiAction: ApiAction, error : ErrorCode
) : LoginEvent() {
    companion object {
        private const val API_ACTION = "API"
        private const val ERROR_ACTION = "Error"
    }

    override val name: String get() = "LoginFail"

    init {
        // Passed as key-value pairs under the keys "API" and "Error", unlike the other events
        // here, which pass parameter objects.
        setParameters(
            API_ACTION to apiAction.action, ERROR_ACTION to error.name
        )
    }
}
