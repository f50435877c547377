/*
 * Gson sends account under the JSON key Email, newPassword under Password, and code under Code.
 */
package com.privovio.backend2.profile.service.api.convertguestbyemail

import com.google.gson.annotations.SerializedName

data class ConvertGuestByEmailRequestBody(
    @SerializedName("Email") val account: String,
    @SerializedName("Code") val code: String,
    @SerializedName("Password") val newPassword: String
)
