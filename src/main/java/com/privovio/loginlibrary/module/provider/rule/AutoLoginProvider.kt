/*
 * Suspending contract for automatic login that returns Unit inside a Result.
 */
package com.privovio.loginlibrary.module.provider.rule

interface AutoLoginProvider {
    /**
     *@details:AutoLogin
     */
    suspend fun autoLogin(): Result<Unit>
}
