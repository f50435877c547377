/*
 * Response payload that Gson fills from the JSON key instanceSn.
 */
package com.privovio.backend2.vtwebapi.service.api.purchaseproductcard

import com.google.gson.annotations.SerializedName

data class PurchaseProductCardResponseBody(
    @SerializedName("instanceSn")
    val instanceSn: Long
)
