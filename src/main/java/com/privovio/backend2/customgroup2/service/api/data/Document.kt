package com.privovio.backend2.customgroup2.service.api.data

import com.google.gson.annotations.SerializedName

/**
 * 群組文件 as the server stores it; id is left out when a new group is created.
 */
data class Document(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("displayName")
    val displayName: String?,
    @SerializedName("marketType")
    val marketType: String?,
    @SerializedName("stocks")
    val stocks: List<String>?
)
