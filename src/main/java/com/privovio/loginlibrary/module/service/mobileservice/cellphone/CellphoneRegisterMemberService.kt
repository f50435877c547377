/*
 * Registers a member with a cellphone number and password through the cellphone backend, and
 * reduces the response to a Result with a single success flag. The backend call runs first; a
 * successful, non-null response then becomes the flag, and anything else becomes a failure.
 */
package com.privovio.loginlibrary.module.service.mobileservice.cellphone

import com.privovio.backend2.cellphone.service.CellphoneWeb
import com.privovio.backend2.cellphone.service.api.CellphoneParam
import com.privovio.loginlibrary.module.service.base.Backend2Service
import org.koin.core.component.get

class CellphoneRegisterMemberService: Backend2Service<CellphoneRegisterMemberService.RegistryParam, CellphoneRegisterMemberService.CellphoneRegister>(){
    private val cellphoneWeb = get<CellphoneWeb>()

    class RegistryParam(val countryCode: String, val cellphone: String, val password: String)

    class CellphoneRegister(
        val isSuccess: Boolean
    )

    override suspend fun request(param: RegistryParam): Result<CellphoneRegister> {
        val result = cellphoneWeb.registerByCellphone(
            cellphone = CellphoneParam(param.countryCode, param.cellphone),
            password = param.password
        )

        return try {
            // Both checks are needed because a successful Result may still hold null. A missing
            // flag defaults to false, and a failure without its own exception gets a generic one.
            if (result.getOrNull() != null && result.isSuccess) {
                Result.success(CellphoneRegister(result.getOrNull()!!.isSuccess ?: false))
            } else {
                Result.failure(result.exceptionOrNull() ?: Exception("Unknown exception"))
            }
        } catch (err: Exception) {
            Result.failure(err)
        }
    }
}
