package com.privovio.backend2.profile.service.api.convertguestbyphone

import com.google.gson.annotations.SerializedName

/**
 * Turns the guest into a member who signs in with [phone] and [newPassword].
 */
data class ConvertGuestBySmsRequestBody(
    @SerializedName("Cellphone") val phone: String,
    @SerializedName("Code") val code: String,
    @SerializedName("Password") val newPassword: String
)
