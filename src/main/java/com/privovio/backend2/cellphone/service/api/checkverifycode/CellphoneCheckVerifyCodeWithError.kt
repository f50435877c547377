package com.privovio.backend2.cellphone.service.api.checkverifycode

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

/**
 * Error response when checking verifyCode
 * @param isSuccess Whether the verify code check succeeded.
 */
data class CellphoneCheckVerifyCodeWithError(
    @SerializedName("IsSuccess")
    val isSuccess: Boolean?
) : CMoneyError(), IWithError<CellphoneCheckVerifyCode> {
    /**
     * Copies only isSuccess into the plain response, so callers get the same type whether the body
     * was an error or not.
     */
    override fun toRealResponse(): CellphoneCheckVerifyCode {
        return CellphoneCheckVerifyCode(isSuccess)
    }
}
