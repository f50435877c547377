/*
 * Body of the Huawei subscription recovery: the app id, member guid and all receipts, under AppId,
 * Guid and Receipts.
 */
package com.privovio.backend2.billing.service.api.recoveryhuaweisubreceipt

import com.privovio.backend2.billing.service.common.SubHuaweiReceipt
import com.google.gson.annotations.SerializedName

internal data class RecoveryHuaweiSubReceiptRequestBody(
    @SerializedName("AppId")
    val appId: Int,
    @SerializedName("Guid")
    val guid: String,
    @SerializedName("Receipts")
    val receipts: List<SubHuaweiReceipt>
)
