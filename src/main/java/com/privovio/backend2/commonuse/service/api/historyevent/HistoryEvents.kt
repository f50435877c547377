package com.privovio.backend2.commonuse.service.api.historyevent

import com.google.gson.annotations.SerializedName

/**
 * 標的相關歷史訊號, one page of them
 *
 * @property endCursor the cursor to pass for the next page; null on the last page
 */
data class HistoryEvents(
    @SerializedName("events")
    val events: List<HistoryEvent>?,
    @SerializedName("endCursor")
    val endCursor: String?
)
