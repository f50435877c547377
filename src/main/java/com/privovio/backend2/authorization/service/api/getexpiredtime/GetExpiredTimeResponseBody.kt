package com.privovio.backend2.authorization.service.api.getexpiredtime

import com.google.gson.annotations.SerializedName

/**
 * @param hasAuthorization whether the member holds the authorization now; null when the reply
 * lacks it
 */
data class GetExpiredTimeResponseBody(
    @SerializedName("hasAuthorization")
    val hasAuthorization: Boolean?
)
