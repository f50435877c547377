/*
 * Registers an account by email and password through the common backend, and wraps the returned
 * response code in a Result, or passes on the call's failure.
 */
package com.privovio.loginlibrary.module.service.mobileservice.normal

import com.privovio.backend2.common.service.CommonWeb
import com.privovio.loginlibrary.module.service.base.Backend2Service
import org.koin.core.component.get

class EmailRegistryService: Backend2Service<EmailRegistryService.Param, EmailRegistryService.EmailRegister>(){
    private val commonWeb = get<CommonWeb>()

    class Param(val account: String, val password: String)

    class EmailRegister(
        val responseCode: Int
    )

    override suspend fun request(param: Param): Result<EmailRegister> {
        val result = commonWeb.registerByEmail(
            account = param.account,
            password = param.password
        )

        return try {
            if (result.getOrNull() != null && result.isSuccess) {
                // A missing response code becomes -1 rather than null: for example, a successful
                // response with no code yields EmailRegister(-1). A failure that carries no
                // exception gets a generic "Unknown exception".
                Result.success(EmailRegister(result.getOrNull()!!.responseCode ?: -1))
            } else {
                Result.failure(result.exceptionOrNull() ?: Exception("Unknown exception"))
            }
        } catch (err: Exception) {
            Result.failure(err)
        }
    }
}
