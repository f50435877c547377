/*
 * Reads "IsSuccess" alongside the CMoneyError base and converts to GiveArticleTipResponse through
 * IWithError.
 */
package com.privovio.backend2.mobileocean.service.api.givearticletip

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class GiveArticleTipResponseWithError(
    @SerializedName("IsSuccess")
    val isSuccess: Boolean?
) : CMoneyError(),
    IWithError<GiveArticleTipResponse> {
    /**
     * Copies only isSuccess and keeps null as null; whatever CMoneyError holds is dropped.
     */
    override fun toRealResponse(): GiveArticleTipResponse {
        return GiveArticleTipResponse(
            isSuccess = isSuccess
        )
    }
}
