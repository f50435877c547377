package com.privovio.backend2.commonuse.service.api.historyevent

import com.google.gson.annotations.SerializedName

/**
 * 一則歷史訊號
 *
 * @property time epoch millis
 */
data class HistoryEvent(
    @SerializedName("commodityId")
    val commodityId: String?,
    @SerializedName("time")
    val time: Long?,
    @SerializedName("title")
    val title: String?
)
