/*
 * Gson reads the registration code from the camel-case JSON key registrationCode.
 */
package com.privovio.backend2.profile.service.api.checkregistrationcodebyemail

import com.google.gson.annotations.SerializedName

data class GetRegistrationCodeByEmailResponseBody(
    @SerializedName("registrationCode") val registrationCode: String
)
