package com.privovio.backend2.emilystock.service.api.gettrafficlightrecord

import com.google.gson.annotations.SerializedName

/**
 * 紅綠燈紀錄
 *
 * @property records 日期 (yyyyMMdd) to 燈號
 */
data class GetTrafficLightRecord(
    @SerializedName("Records")
    val records: Map<String, Int>?
)
