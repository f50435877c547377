/*
 * Body of the Google Play subscription verification: one receipt with the app id and guid, under
 * AppId, Guid and Receipt.
 */
package com.privovio.backend2.billing.service.api.verifygooglesubreceipt

import com.privovio.backend2.billing.service.common.SubGoogleReceipt
import com.google.gson.annotations.SerializedName

internal data class VerifyGoogleSubReceiptRequestBody(
    @SerializedName("AppId")
    val appId: Int,
    @SerializedName("Guid")
    val guid: String,
    @SerializedName("Receipt")
    val receipt: SubGoogleReceipt
)
