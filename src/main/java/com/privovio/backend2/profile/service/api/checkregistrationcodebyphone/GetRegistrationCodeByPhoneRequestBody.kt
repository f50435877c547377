/*
 * Gson serializes a code and a cellphone number under the JSON keys Code and Cellphone.
 */
package com.privovio.backend2.profile.service.api.checkregistrationcodebyphone

import com.google.gson.annotations.SerializedName

data class GetRegistrationCodeByPhoneRequestBody(
    @SerializedName("Code") val code: String,
    @SerializedName("Cellphone") val cellphone: String
)
