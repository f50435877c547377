package com.privovio.backend2.profile.service.api.signupcompletebyphone

import com.google.gson.annotations.SerializedName

/**
 * Ends a sign-up; [code] is the registration code the verification gave.
 */
data class SignupCompleteByPhoneRequestBody(
    @SerializedName("Cellphone") val phone: String,
    @SerializedName("RegistrationCode") val code: String,
    @SerializedName("Password") val password: String
)
