/*
 * Body of the purchasability check: the app id and member guid, sent as AppId and Guid.
 */
package com.privovio.backend2.billing.service.api.isPurchasable

import com.google.gson.annotations.SerializedName

internal data class IsPurchasableRequestBody(
    @SerializedName("AppId")
    val appId: Int,
    @SerializedName("Guid")
    val guid: String
)
