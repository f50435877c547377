/*
 * Gson-mapped last-forecast response that extends CMoneyError; toRealResponse turns it into the
 * plain AskMemberLastForecastInfo.
 */
package com.privovio.backend2.portal.service.api.askmemberlastforecastinfo

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

/**
 * 取得會員上次預測資訊
 */
data class AskMemberLastForecastInfoWithError(
    /**上次預測資訊*/
    @SerializedName("Result")
    val result: LastForecastInfo?,
) : CMoneyError(), IWithError<AskMemberLastForecastInfo> {

    /**
     * Passes the same result reference into the new object, so a null result stays null.
     */
    override fun toRealResponse(): AskMemberLastForecastInfo {
        return AskMemberLastForecastInfo(
            result = result
        )
    }
}
