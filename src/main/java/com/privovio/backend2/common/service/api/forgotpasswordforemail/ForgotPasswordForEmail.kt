package com.privovio.backend2.common.service.api.forgotpasswordforemail

import com.google.gson.annotations.SerializedName

/**
 * @param responseCode 1 when the mail was sent, else the server's reason
 */
data class ForgotPasswordForEmail(
    @SerializedName("ResponseCode")
    val responseCode: Int?
)
