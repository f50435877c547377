/*
 * Non-suspending contract for Facebook login that reports back through two callbacks, the second
 * taking a Boolean, an EventCode and an ApiAction.
 */
package com.privovio.loginlibrary.module.provider.rule

import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode

interface FaceBookLoginProvider {
    fun fbLogin(
        callback: () -> Unit,
        errorCallback: (Boolean, EventCode, ApiAction) -> Unit
    )
}
