package com.privovio.backend2.customgroup2.service.api.data

import com.google.gson.annotations.SerializedName

/**
 * 搜尋結果 as the server sends it
 *
 * @property marketType 型別
 * @property type 次型別
 */
data class RawStock(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("marketType")
    val marketType: Int?,
    @SerializedName("type")
    val type: Int?
)
