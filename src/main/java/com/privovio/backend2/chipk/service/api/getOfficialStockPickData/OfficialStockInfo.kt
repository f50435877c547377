package com.privovio.backend2.chipk.service.api.getOfficialStockPickData

import com.google.gson.annotations.SerializedName

/**
 * 官方選股結果
 *
 * @property commKeys 入選的股票代碼
 */
data class OfficialStockInfo(
    @SerializedName("CommKeys")
    val commKeys: List<String>?
)
