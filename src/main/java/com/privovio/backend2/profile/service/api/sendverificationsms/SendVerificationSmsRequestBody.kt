package com.privovio.backend2.profile.service.api.sendverificationsms

import com.google.gson.annotations.SerializedName

/**
 * The number the verification code is sent to by SMS.
 */
data class SendVerificationSmsRequestBody(
    @SerializedName("Cellphone") val phone: String
)
