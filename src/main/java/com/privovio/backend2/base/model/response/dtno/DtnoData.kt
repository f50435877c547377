package com.privovio.backend2.base.model.response.dtno

import com.google.gson.annotations.SerializedName

/**
 * A DTNO table: column titles and rows of values in the same order.
 */
data class DtnoData(
    @SerializedName("Title")
    val title: List<String>?,
    @SerializedName("Data")
    val data: List<List<String?>>?
)
