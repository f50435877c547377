package com.privovio.backend2.chipk.service.api.futuredaytradedtnodata

import com.google.gson.annotations.SerializedName

/**
 * 期貨當沖指數分析: a DTNO table of column titles and rows.
 */
data class FutureDayTradeDtnoData(
    @SerializedName("Title")
    val title: List<String>?,
    @SerializedName("Data")
    val data: List<List<String?>>?
)
