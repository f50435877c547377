package com.privovio.backend2.portal.service.api.askmemberlastforecastinfo

import com.google.gson.annotations.SerializedName

/**
 * 取得會員上次預測資訊
 */
data class AskMemberLastForecastInfo(
    /**上次預測資訊*/
    @SerializedName("Result")
    val result: LastForecastInfo?,
)
