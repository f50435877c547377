/*
 * Reads the stored aaid from shared preferences and registers it through
 * CommonWeb.addDeviceIdentification. The web call's outcome is reduced to a Result<Unit>.
 */
package com.privovio.loginlibrary.module.provider.data

import com.privovio.backend2.common.service.CommonWeb
import com.privovio.loginlibrary.module.provider.rule.AddAaidProvider
import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager

class AddAaidDataProvider(
    private val sharedPreferenceManager: LoginLibrarySharedPreferenceManager,
    private val commonWeb: CommonWeb
) : AddAaidProvider {
    override suspend fun addAaid(): Result<Unit> {
        val aaid = sharedPreferenceManager.aaid
        val result = commonWeb.addDeviceIdentification(aaid)
        return if (result.isSuccess) {
            Result.success(Unit)
        } else {
            // A failure is passed on with the exception taken from the web call's result.
            Result.failure(result.exceptionOrNull()!!)
        }
    }
}
