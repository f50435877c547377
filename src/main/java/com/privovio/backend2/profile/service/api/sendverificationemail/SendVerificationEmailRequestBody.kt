package com.privovio.backend2.profile.service.api.sendverificationemail

import com.google.gson.annotations.SerializedName

/**
 * The address the verification code is mailed to.
 */
data class SendVerificationEmailRequestBody(
    @SerializedName("Email") val email: String
)
