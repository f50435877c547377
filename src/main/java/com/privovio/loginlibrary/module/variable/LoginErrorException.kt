package com.privovio.loginlibrary.module.variable

import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode

/**
 * The message names the failed ApiAction and the EventCode reason, e.g. "X is failed, and the
 * reason is Y".
 */
class LoginErrorException(
    val eventCode : EventCode,
    val apiAction : ApiAction
) : Exception("${apiAction.name} is failed, and the reason is ${eventCode.name}")
