package com.privovio.backend2.profile.service.api.linkphone

import com.google.gson.annotations.SerializedName

/**
 * Links [phone] to the member, with the code sent to it by SMS.
 */
data class LinkPhoneRequestBody(
    @SerializedName("Code") val code: String,
    @SerializedName("Cellphone") val phone: String
)
