/*
 * Body of the Google Play subscription recovery: the app id, member guid and all receipts, under
 * AppId, Guid and Receipts.
 */
package com.privovio.backend2.billing.service.api.recoverygooglesubreceipt

import com.privovio.backend2.billing.service.common.SubGoogleReceipt
import com.google.gson.annotations.SerializedName

internal data class RecoveryGoogleSubReceiptRequestBody(
    @SerializedName("AppId")
    val appId: Int,
    @SerializedName("Guid")
    val guid: String,
    @SerializedName("Receipts")
    val receipts: List<SubGoogleReceipt>
)
