package com.privovio.backend2.ocean.service.api

import com.google.gson.annotations.SerializedName

/**
 * Parameter of request.
 */
data class RequestIds(
    @SerializedName("Guid") val guid: String,
    @SerializedName("AppId") val appId: Int
)
