/*
 * Gson model of the follow response that also carries the shared error fields; once checked, it is
 * unwrapped into the plain ActiveFollowResponse.
 */
package com.privovio.backend2.mobileocean.service.api.activefollow

import androidx.annotation.Keep
import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

@Keep
data class ActiveFollowResponseWithError(
    @SerializedName("IsSuccess")
    val isSuccess: Boolean?
) : CMoneyError(), IWithError<ActiveFollowResponse> {
    /**
     * Keeps the success flag and takes the message from the inherited error type.
     */
    override fun toRealResponse(): ActiveFollowResponse {
        return ActiveFollowResponse(isSuccess, message)
    }
}
