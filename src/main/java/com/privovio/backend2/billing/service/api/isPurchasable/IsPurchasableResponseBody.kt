package com.privovio.backend2.billing.service.api.isPurchasable

import com.google.gson.annotations.SerializedName

/**
 * Null when the reply leaves the flag out.
 */
internal data class IsPurchasableResponseBody(
    @SerializedName(value = "isPurchasable", alternate = ["IsPurchasable"])
    val isPurchasable: Boolean?
)
