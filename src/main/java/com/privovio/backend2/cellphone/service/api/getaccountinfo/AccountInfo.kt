/*
 * Holds account details read from JSON, with each field mapped by its SerializedName key; every
 * field is nullable.
 */
package com.privovio.backend2.cellphone.service.api.getaccountinfo

import com.google.gson.annotations.SerializedName

/**
 * The two Has flags are nullable Booleans, so callers must handle null apart from false.
 */
data class AccountInfo(
    @SerializedName("Account")
    val account: String?,
    @SerializedName("Cellphone")
    val cellphone: String?,
    @SerializedName("ContactEmail")
    val contactEmail: String?,
    @SerializedName("FbMail")
    val fbMail: String?,
    @SerializedName("FbUrl")
    val fbUrl: String?,
    @SerializedName("HasBindingAccount")
    val hasBindingAccount: Boolean?,
    @SerializedName("HasUnverifiedContactEmail")
    val hasUnverifiedContactEmail: Boolean?,
    @SerializedName("RegisterTime")
    val registerTime: Int?
)
