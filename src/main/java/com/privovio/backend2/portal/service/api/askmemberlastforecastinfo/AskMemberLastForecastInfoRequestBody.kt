package com.privovio.backend2.portal.service.api.askmemberlastforecastinfo

import com.google.gson.annotations.SerializedName

/**
 * 取得會員上次預測資訊
 */
data class AskMemberLastForecastInfoRequestBody(
    /**應用程式 Id*/
    @SerializedName("AppId")
    val appId: Int,
    /**商品流水號*/
    @SerializedName("CommKey")
    val commKey: String,
    /**會員 UUID*/
    @SerializedName("Guid")
    val guid: String,
)
