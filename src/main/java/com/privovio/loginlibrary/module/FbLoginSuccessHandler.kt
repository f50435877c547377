/*
 * Callback that resumes the suspended Facebook login continuation with true, letting the waiting
 * caller proceed.
 */
package com.privovio.loginlibrary.module

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class FbLoginSuccessHandler(
    private val continuation: CancellableContinuation<Boolean>
) : () -> Unit {
    override fun invoke() {
        continuation.resume(true)
    }
}
