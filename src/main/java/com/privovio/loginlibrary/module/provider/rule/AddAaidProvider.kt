/*
 * Suspending contract that adds an AAID and reports the outcome as a Result.
 */
package com.privovio.loginlibrary.module.provider.rule

interface AddAaidProvider {
    suspend fun addAaid(): Result<Unit>
}
