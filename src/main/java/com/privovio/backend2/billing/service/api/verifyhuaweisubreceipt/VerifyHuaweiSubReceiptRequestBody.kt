/*
 * Body of the Huawei subscription verification: one receipt with the app id and guid, under AppId,
 * Guid and Receipt.
 */
package com.privovio.backend2.billing.service.api.verifyhuaweisubreceipt

import com.privovio.backend2.billing.service.common.SubHuaweiReceipt
import com.google.gson.annotations.SerializedName

internal data class VerifyHuaweiSubReceiptRequestBody(
    @SerializedName("AppId")
    val appId: Int,
    @SerializedName("Guid")
    val guid: String,
    @SerializedName("Receipt")
    val receipt: SubHuaweiReceipt
)
