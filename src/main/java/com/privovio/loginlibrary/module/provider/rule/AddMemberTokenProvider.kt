/*
 * Suspending contract that sets a notify token and reports the outcome as a Result.
 */
package com.privovio.loginlibrary.module.provider.rule

interface AddMemberTokenProvider {
    suspend fun setNotifyToken(): Result<Unit>
}
