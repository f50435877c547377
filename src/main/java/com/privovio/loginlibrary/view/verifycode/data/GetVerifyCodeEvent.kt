/*
 * Outcome of requesting a verification code: success carries no data, and failure carries an
 * EventCode.
 */
package com.privovio.loginlibrary.view.verifycode.data

import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode

sealed class GetVerifyCodeEvent {

    /**
     * 成功
     */
    object Success : GetVerifyCodeEvent()

    /**
     * 失敗
     */
    data class Failure(val code: EventCode) : GetVerifyCodeEvent()
}
