package com.privovio.backend2.profile.service.api.linkemail

import com.google.gson.annotations.SerializedName

/**
 * Links [email] as the member's login, with the code mailed to it.
 */
data class LinkEmailRequestBody(
    @SerializedName("Code") val code: String,
    @SerializedName("Email") val email: String
)
