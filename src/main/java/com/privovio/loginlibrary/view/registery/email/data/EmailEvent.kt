/*
 * Emitted on emailEvent: InputLength after each emptiness check, and FormatError when the
 * verify-code request rejects the format.
 */
package com.privovio.loginlibrary.view.registery.email.data

internal sealed class EmailEvent {

    /**
     * 是否可送出認證碼
     */
    data class InputLength(val canSendVerifyCode: Boolean) : EmailEvent()

    object FormatError : EmailEvent()
}
