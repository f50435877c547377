/*
 * Outcome of an SMS code request: a cellphone string, or the failure cause.
 */
package com.privovio.loginlibrary.view.bind.cellphone.input.data

internal sealed class InputResponse {
    data class Success(val cellphone: String) : InputResponse()
    data class Failed(val throwable: Throwable) : InputResponse()
}
