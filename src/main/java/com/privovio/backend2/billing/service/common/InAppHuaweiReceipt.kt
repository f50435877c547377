package com.privovio.backend2.billing.service.common

import com.google.gson.annotations.SerializedName

/**
 * 華為單次購買收據
 */
data class InAppHuaweiReceipt(
    @SerializedName("ProductId")
    val productId: String,
    @SerializedName("PurchaseToken")
    val purchaseToken: String
)
