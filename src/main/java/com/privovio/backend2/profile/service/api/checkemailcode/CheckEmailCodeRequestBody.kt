package com.privovio.backend2.profile.service.api.checkemailcode

import com.google.gson.annotations.SerializedName

/**
 * A code mailed to [email], to check.
 */
data class CheckEmailCodeRequestBody(
    @SerializedName("Email") val email: String,
    @SerializedName("Code") val code: String
)
