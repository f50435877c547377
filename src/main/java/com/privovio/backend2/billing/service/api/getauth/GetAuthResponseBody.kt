/*
 * Gson model of an auth reply with type, expiry text and result code, which exposes its success
 * and error data through ISuccess.
 */
package com.privovio.backend2.billing.service.api.getauth

import com.privovio.backend2.base.model.response.error.ISuccess
import com.google.gson.annotations.SerializedName

internal data class GetAuthResponseBody(
    @SerializedName(value = "AuthType", alternate = ["authType"])
    val authType: Int?,
    @SerializedName(value = "AuthExpTime", alternate = ["authExpTime"])
    val authExpTime: String?,
    @SerializedName(value = "ResponseCode", alternate = ["responseCode"])
    val responseCode: Int?,
    @SerializedName(value = "ResponseMsg", alternate = ["responseMsg"])
    val responseMsg: String?
) : ISuccess {

    override fun isResponseSuccess(): Boolean {
        // Success needs responseCode to equal 1, and any other value or null fails.
        return responseCode != null && responseCode == 1
    }

    override fun getErrorMessage(): String {
        // Falls back to a fixed text when responseMsg is null.
        return responseMsg ?: "Default Message"
    }

    override fun getErrorCode(): Int {
        return responseCode ?: -1
    }
}
