/*
 * Gson request body whose fields serialize under the capitalized keys AppId, Guid and ExchangeIds;
 * ExchangeIds must be a non-null list of Long values.
 */
package com.privovio.backend2.virtualassets.service.api.getgrouplastexchangetime

import com.google.gson.annotations.SerializedName

internal data class GetGroupLastExchangeTimeRequestBody(
    @SerializedName("AppId")
    val appId: Int,
    @SerializedName("Guid")
    val guid: String,
    @SerializedName("ExchangeIds")
    val exchangeIds: List<Long>,
)
