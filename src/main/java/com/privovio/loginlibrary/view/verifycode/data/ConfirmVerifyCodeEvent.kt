/*
 * Outcome of checking an entered code: a possibly null bundle for the next step, or the error's
 * throwable.
 */
package com.privovio.loginlibrary.view.verifycode.data

import android.os.Bundle

sealed class ConfirmVerifyCodeEvent {

    /**
     * 成功
     */
    data class Success(val bundle: Bundle?) : ConfirmVerifyCodeEvent()

    /**
     * 失敗
     */
    data class Failure(val throwable: Throwable) : ConfirmVerifyCodeEvent()
}
