/*
 * Body of the product info request: the app id and member guid, sent as AppId and Guid.
 */
package com.privovio.backend2.billing.service.api.getproductinfo

import com.google.gson.annotations.SerializedName

internal data class GetProductInfoRequestBody(
    @SerializedName("AppId")
    val appId: Int,
    @SerializedName("Guid")
    val guid: String
)
