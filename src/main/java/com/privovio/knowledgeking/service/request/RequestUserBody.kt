/*
 * Carries a name and a thumbNail string under JSON keys of the same names; either may be null.
 */
package com.privovio.knowledgeking.service.request

import com.google.gson.annotations.SerializedName

data class RequestUserBody(
    @SerializedName("name")
    val name: String?,
    @SerializedName("thumbNail")
    val thumbNail: String?
)
