package com.privovio.backend2.billing.service.common

import com.google.gson.annotations.SerializedName

/**
 * Google Play 訂閱收據
 */
data class SubGoogleReceipt(
    @SerializedName("ProductId")
    val productId: String,
    @SerializedName("PurchaseToken")
    val purchaseToken: String
)
