/*
 * Decodes the IsSuccess reply alongside CMoneyError's error fields; toRealResponse copies the
 * flag, null included, into a plain IsSuccessResponse that leaves the error part behind.
 */
package com.privovio.backend2.customgroup.service.api.common

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class IsSuccessResponseWithError(
    @SerializedName("IsSuccess")
    val isSuccess: Boolean?
) : CMoneyError(), IWithError<IsSuccessResponse> {
    override fun toRealResponse(): IsSuccessResponse = IsSuccessResponse(isSuccess = isSuccess)
}
