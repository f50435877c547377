package com.privovio.backend2.profile.service.api.linkcontactemail

import com.google.gson.annotations.SerializedName

/**
 * Sets [email] as the member's contact address, with the code mailed to it.
 */
data class LinkContactEmailRequestBody(
    @SerializedName("Code") val code: String,
    @SerializedName("Email") val email: String
)
