package com.privovio.backend2.billing.service.common

import com.google.gson.annotations.SerializedName

/**
 * 華為訂閱收據
 */
data class SubHuaweiReceipt(
    @SerializedName("ProductId")
    val productId: String,
    @SerializedName("PurchaseToken")
    val purchaseToken: String
)
