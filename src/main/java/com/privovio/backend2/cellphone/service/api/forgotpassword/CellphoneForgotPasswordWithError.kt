/*
 * Carries the forgot-password response on the CMoneyError base, and through IWithError turns
 * itself into the plain CellphoneForgotPassword result.
 */
package com.privovio.backend2.cellphone.service.api.forgotpassword

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

/**
 * Error response when forgetting password.
 * @param isSuccess Whether the request succeeded.
 */
data class CellphoneForgotPasswordWithError(
    @SerializedName("IsSuccess")
    val isSuccess: Boolean?
) : CMoneyError(), IWithError<CellphoneForgotPassword> {
    /**
     * Copies isSuccess unchanged, so a null flag stays null in the result.
     */
    override fun toRealResponse(): CellphoneForgotPassword {
        return CellphoneForgotPassword(isSuccess)
    }
}
