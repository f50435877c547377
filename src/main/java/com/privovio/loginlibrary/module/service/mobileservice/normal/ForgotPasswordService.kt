/*
 * Requests a password reset for an email address from the common backend, and returns its response
 * code in a Result or passes on the call's failure.
 */
package com.privovio.loginlibrary.module.service.mobileservice.normal

import com.privovio.backend2.common.service.CommonWeb
import com.privovio.loginlibrary.module.service.base.Backend2Service
import org.koin.core.component.get

class ForgotPasswordService: Backend2Service<String, ForgotPasswordService.EmailForgotPassword>(){
    private val commonWeb = get<CommonWeb>()

    class EmailForgotPassword(
        val responseCode: Int
    )

    override suspend fun request(param: String): Result<EmailForgotPassword> {
        val result = commonWeb.forgotPasswordForEmail(mail = param)
        return try {
            if (result.isSuccess && result.getOrNull() != null) {
                // A null response code maps to -1, and a failure with no exception of its own gets
                // a generic "Unknown exception".
                Result.success(EmailForgotPassword(result.getOrNull()!!.responseCode ?: -1))
            } else {
                Result.failure(result.exceptionOrNull() ?: Exception("Unknown exception"))
            }
        } catch (err: Exception) {
            Result.failure(err)
        }
    }
}
