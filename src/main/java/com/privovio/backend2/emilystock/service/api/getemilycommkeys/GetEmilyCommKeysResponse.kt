package com.privovio.backend2.emilystock.service.api.getemilycommkeys

import com.google.gson.annotations.SerializedName

/**
 * @property commKeys 艾蜜莉選股的股票代碼
 */
data class GetEmilyCommKeysResponse(
    @SerializedName("CommKeys")
    val commKeys: List<String>?
)
