package com.privovio.backend2.profile.service.api.signupcompletebyemail

import com.google.gson.annotations.SerializedName

/**
 * Ends a sign-up; [code] is the registration code the verification gave.
 */
data class SignUpCompleteByEmailRequestBody(
    @SerializedName("Email") val email: String,
    @SerializedName("RegistrationCode") val code: String,
    @SerializedName("Password") val password: String
)
