/*
 * Body of the Huawei one-time purchase verification: one receipt with the app id and guid, under
 * AppId, Guid and Receipt.
 */
package com.privovio.backend2.billing.service.api.verifyhuaweiinappreceipt

import com.privovio.backend2.billing.service.common.InAppHuaweiReceipt
import com.google.gson.annotations.SerializedName

internal data class VerifyHuaweiInAppReceiptRequestBody(
    @SerializedName("AppId")
    val appId: Int,
    @SerializedName("Guid")
    val guid: String,
    @SerializedName("Receipt")
    val receipt: InAppHuaweiReceipt
)
