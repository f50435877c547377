package com.privovio.backend2.portal.service.api.getactivitiesbaseinfo

import com.google.gson.annotations.SerializedName

/**
 * 活動下注基本資訊
 */
data class ActivityBaseInfo(
    /**下注數量*/
    @SerializedName("Bets")
    val bets: Int?,
    /**商品流水號*/
    @SerializedName("CommKey")
    val commKey: String?,
)
