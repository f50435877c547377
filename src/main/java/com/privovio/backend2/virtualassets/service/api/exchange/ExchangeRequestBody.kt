/*
 * Gson request body whose two fields serialize under the capitalized JSON keys AppId and Guid.
 */
package com.privovio.backend2.virtualassets.service.api.exchange

import com.google.gson.annotations.SerializedName

internal data class ExchangeRequestBody(
    @SerializedName("AppId")
    val appId: Int,
    @SerializedName("Guid")
    val guid: String,
)
