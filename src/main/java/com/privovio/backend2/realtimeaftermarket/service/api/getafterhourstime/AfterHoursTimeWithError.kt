package com.privovio.backend2.realtimeaftermarket.service.api.getafterhourstime

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class AfterHoursTimeWithError(
    @SerializedName("StartTime")
    val startTime: String?,
    @SerializedName("EndTime")
    val endTime: String?
) : CMoneyError(), IWithError<AfterHoursTime> {
    override fun toRealResponse(): AfterHoursTime = AfterHoursTime(startTime = startTime, endTime = endTime)
}
