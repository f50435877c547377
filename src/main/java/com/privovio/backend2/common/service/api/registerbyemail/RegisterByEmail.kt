package com.privovio.backend2.common.service.api.registerbyemail

import com.google.gson.annotations.SerializedName

/**
 * @param responseCode 1 when registered, else the server's reason
 */
data class RegisterByEmail(
    @SerializedName("ResponseCode")
    val responseCode: Int?
)
