package com.privovio.backend2.dtno.service.api.getLatestBasicInfo

import com.google.gson.annotations.SerializedName

/**
 * 股票最基本內容: a DTNO table with one row per requested code.
 */
data class BasicInfoResponseBody(
    @SerializedName("Title")
    val title: List<String>?,
    @SerializedName("Data")
    val data: List<List<String?>>?
)
