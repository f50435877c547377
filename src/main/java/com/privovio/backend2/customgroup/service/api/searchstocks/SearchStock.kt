package com.privovio.backend2.customgroup.service.api.searchstocks

import com.google.gson.annotations.SerializedName

/**
 * @property commKey 股票代碼
 * @property commName 股票名稱
 */
data class SearchStock(
    @SerializedName("CommKey")
    val commKey: String?,
    @SerializedName("CommName")
    val commName: String?
)
