package com.privovio.backend2.profile.service.api.sendforgotpasswordemail

import com.google.gson.annotations.SerializedName

/**
 * The member address the password-reset mail goes to.
 */
data class SendForgotPasswordEmailRequestBody(
    @SerializedName("Email") val email: String
)
