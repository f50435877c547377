/*
 * Gson model for the domain and isOnline keys. Absent keys leave fields null.
 */
package com.privovio.knowledgeking.view.result.data

import com.google.gson.annotations.SerializedName

data class ShareLinkDomain(

    @SerializedName("domain")
    val domain: String?,

    @SerializedName("isOnline")
    val isOnline: Boolean?

)
