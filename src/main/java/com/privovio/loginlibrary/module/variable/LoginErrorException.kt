/*
 * Exception carrying the failed API action and its event code, and both names appear in the
 * message.
 */
package com.privovio.loginlibrary.module.variable

import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode

class LoginErrorException(
    code : EventCode,
    action : ApiAction
) : Exception("${action.name} is failed, and the reason is ${code.name}") {
    val eventCode = code
    val apiAction = action
}
