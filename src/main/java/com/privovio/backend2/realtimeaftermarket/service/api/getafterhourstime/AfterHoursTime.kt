package com.privovio.backend2.realtimeaftermarket.service.api.getafterhourstime

import com.google.gson.annotations.SerializedName

/**
 * 盤後交易時間 ("HH:mm")
 */
data class AfterHoursTime(
    @SerializedName("StartTime")
    val startTime: String?,
    @SerializedName("EndTime")
    val endTime: String?
)
