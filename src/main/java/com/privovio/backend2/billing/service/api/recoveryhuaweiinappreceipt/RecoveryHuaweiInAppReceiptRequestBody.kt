/*
 * Body of the Huawei one-time purchase recovery: the app id, member guid and all receipts in one
 * request, under AppId, Guid and Receipts.
 */
package com.privovio.backend2.billing.service.api.recoveryhuaweiinappreceipt

import com.privovio.backend2.billing.service.common.InAppHuaweiReceipt
import com.google.gson.annotations.SerializedName

internal data class RecoveryHuaweiInAppReceiptRequestBody(
    @SerializedName("AppId")
    val appId: Int,
    @SerializedName("Guid")
    val guid: String,
    @SerializedName("Receipts")
    val receipts: List<InAppHuaweiReceipt>
)
