/*
 * Outcome of a verify-code request; Success keeps the email the code was requested for.
 */
package com.privovio.loginlibrary.view.registery.email.data

internal sealed class GetVerifyCodeEvent {
    data class Success(val email: String) : GetVerifyCodeEvent()

    data class Failure(val throwable: Throwable) : GetVerifyCodeEvent()
}
