package com.privovio.backend2.profile.service.api.resetpassword

import com.google.gson.annotations.SerializedName

/**
 * Gives the member of [phone] a new password, with the code sent to it by SMS.
 */
data class ResetPasswordBySmsRequestBody(
    @SerializedName("Code") val code: String,
    @SerializedName("Cellphone") val phone: String,
    @SerializedName("Password") val newPassword: String
)
