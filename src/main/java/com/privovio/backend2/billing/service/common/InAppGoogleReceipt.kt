package com.privovio.backend2.billing.service.common

import com.google.gson.annotations.SerializedName

/**
 * Google Play 單次購買收據
 */
data class InAppGoogleReceipt(
    @SerializedName("ProductId")
    val productId: String,
    @SerializedName("PurchaseToken")
    val purchaseToken: String
)
