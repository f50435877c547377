/*
 * Gson model of the tendency-log response that also carries the shared error fields; once checked,
 * it is unwrapped into the plain response.
 */
package com.privovio.backend2.mobileocean.service.api.addaskstocktendnecylog

import androidx.annotation.Keep
import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

@Keep
data class AddAskStockTendencyLogResponseWithError(
    @SerializedName("IsSuccess")
    val isSuccess: Boolean?
) : CMoneyError(), IWithError<AddAskStockTendencyLogResponse>{
    /**
     * Only the success flag carries over; the inherited error fields are dropped.
     */
    override fun toRealResponse(): AddAskStockTendencyLogResponse {
        return AddAskStockTendencyLogResponse(isSuccess)
    }
}
