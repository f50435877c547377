/*
 * Gson model of the reply, and id is null when the key is missing.
 */
package com.privovio.backend2.billing.service.api.getdevelpoerpayload

import com.google.gson.annotations.SerializedName

data class GetDeveloperPayloadResponseBody(
    @SerializedName("id")
    val id: Long?
)
