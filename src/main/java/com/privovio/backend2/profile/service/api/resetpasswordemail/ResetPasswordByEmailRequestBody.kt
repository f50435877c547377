package com.privovio.backend2.profile.service.api.resetpasswordemail

import com.google.gson.annotations.SerializedName

/**
 * Gives the member of [email] a new password, with the code mailed to it.
 */
data class ResetPasswordByEmailRequestBody(
    @SerializedName("Code") val code: String,
    @SerializedName("Email") val email: String,
    @SerializedName("Password") val newPassword: String
)
