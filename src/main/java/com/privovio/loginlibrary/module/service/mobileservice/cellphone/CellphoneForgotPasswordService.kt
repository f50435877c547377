/*
 * Sends a country code and cellphone number to the cellphone backend to request a password reset,
 * and turns its response into a Result that carries only a success flag. A failed call keeps its
 * own exception, or gets a generic one if it has none, so callers always receive either a flag or
 * an error.
 */
package com.privovio.loginlibrary.module.service.mobileservice.cellphone

import com.privovio.backend2.cellphone.service.CellphoneWeb
import com.privovio.backend2.cellphone.service.api.CellphoneParam
import com.privovio.loginlibrary.module.service.base.Backend2Service
import org.koin.core.component.get

class CellphoneForgotPasswordService: Backend2Service<CellphoneForgotPasswordService.CellPhoneForgotPasswordParam, CellphoneForgotPasswordService.CellphoneForgotPassword>(){
    private val cellphoneWeb = get<CellphoneWeb>()

    class CellPhoneForgotPasswordParam(
        val countryCode: String,
        val cellphone: String
    )

    class CellphoneForgotPassword(
        val isSuccess: Boolean
    )

    override suspend fun request(param: CellPhoneForgotPasswordParam): Result<CellphoneForgotPassword> {
        val result = cellphoneWeb.forgotPasswordForCellphone(
            cellphone = CellphoneParam(param.countryCode, param.cellphone)
        )
        return try {
            if (result.isSuccess && result.getOrNull() != null) {
                // A null flag in the response counts as false, so a successful call that returns
                // no flag yields isSuccess = false.
                Result.success(CellphoneForgotPassword(result.getOrNull()!!.isSuccess ?: false))
            } else {
                Result.failure(result.exceptionOrNull() ?: Exception("Unknown exception"))
            }
        } catch (err: Exception) {
            Result.failure(err)
        }
    }
}
