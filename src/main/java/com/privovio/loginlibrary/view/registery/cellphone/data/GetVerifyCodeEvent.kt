/*
 * Outcome of a verify-code request: the submitted cellphone, or the error.
 */
package com.privovio.loginlibrary.view.registery.cellphone.data

sealed class GetVerifyCodeEvent {
    data class Success(val cellphone:String) : GetVerifyCodeEvent()
    data class Failure(val throwable: Throwable) : GetVerifyCodeEvent()
}
