/*
 * Body of the Google Play one-time purchase verification: one receipt with the app id and guid,
 * under AppId, Guid and Receipt.
 */
package com.privovio.backend2.billing.service.api.verifygoogleinappreceipt

import com.privovio.backend2.billing.service.common.InAppGoogleReceipt
import com.google.gson.annotations.SerializedName

internal data class VerifyGoogleInAppReceiptRequestBody(
    @SerializedName("AppId")
    val appId: Int,
    @SerializedName("Guid")
    val guid: String,
    @SerializedName("Receipt")
    val receipt: InAppGoogleReceipt
)
