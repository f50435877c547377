package com.privovio.backend2.profile.service.api.singupbyphone

import com.google.gson.annotations.SerializedName

/**
 * Starts a sign-up: the server sends a verification code to [phone] by SMS.
 */
data class SignUpByPhoneRequestBody(
    @SerializedName("Cellphone") val phone: String
)
