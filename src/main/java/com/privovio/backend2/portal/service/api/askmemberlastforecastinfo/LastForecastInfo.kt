/*
 * Holds a member's previous forecast, win flag, prize and trade date, with every field nullable so
 * callers must handle absent values.
 */
package com.privovio.backend2.portal.service.api.askmemberlastforecastinfo

import com.privovio.backend2.portal.service.api.ForecastValue
import com.google.gson.annotations.SerializedName

data class LastForecastInfo(
    /**預測結果*/
    @SerializedName("ForecastResult")
    val forecastResult: ForecastValue?,
    /**是否獲獎*/
    @SerializedName("HasWin")
    val hasWin: Boolean?,
    /**獎品*/
    @SerializedName("Prize")
    val prize: Int?,
    /**交易日*/
    @SerializedName("TradeDate")
    val tradeDate: Long?,
)
