package com.privovio.backend2.customgroup.service.api.getcustomgroupwithorderandlist

import com.google.gson.annotations.SerializedName

/**
 * 一個群組、它的排序與股票代碼
 */
data class SingleGroupWithOrderAndList(
    @SerializedName("DocNo")
    val docNo: Int?,
    @SerializedName("DocName")
    val docName: String?,
    @SerializedName("Order")
    val order: Int?,
    @SerializedName("Stocks")
    val stocks: List<String>?
)
