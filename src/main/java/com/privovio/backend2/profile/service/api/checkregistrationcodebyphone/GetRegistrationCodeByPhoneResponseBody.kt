/*
 * Gson reads the registration code from the camel-case JSON key registrationCode.
 */
package com.privovio.backend2.profile.service.api.checkregistrationcodebyphone

import com.google.gson.annotations.SerializedName

data class GetRegistrationCodeByPhoneResponseBody(
    @SerializedName("registrationCode") val registrationCode: String
)
