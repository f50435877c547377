package com.privovio.backend2.customgroup.service.api.getcustomgroupcontent

import com.google.gson.annotations.SerializedName

/**
 * @property stocks 股票代碼
 */
data class GetCustomGroupContent(
    @SerializedName("Stocks")
    val stocks: List<String>?
)
