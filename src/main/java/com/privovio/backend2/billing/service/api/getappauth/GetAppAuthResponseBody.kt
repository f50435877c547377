/*
 * Gson model of an app auth reply that reports success or failure through ISuccess, based on the
 * response code.
 */
package com.privovio.backend2.billing.service.api.getappauth

import com.privovio.backend2.base.model.response.error.ISuccess
import com.google.gson.annotations.SerializedName

internal data class GetAppAuthResponseBody(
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
        // Only a code of exactly 1 counts as success, so null, 0 or -1 all fail.
        return responseCode != null && responseCode == 1
    }

    override fun getErrorMessage(): String {
        return responseMsg ?: "Default Message"
    }

    override fun getErrorCode(): Int {
        // A null code maps to -1, so callers always get an int.
        return responseCode ?: -1
    }
}
