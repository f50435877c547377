package com.privovio.backend2.profile.service.api.signupbyemail

import com.google.gson.annotations.SerializedName

/**
 * Starts a sign-up: the server mails a verification code to [email].
 */
data class SignUpByEmailRequestBody(
    @SerializedName("Email") val email: String
)
