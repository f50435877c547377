package com.privovio.backend2.realtimeaftermarket.service.api.getcommlist

import com.google.gson.annotations.SerializedName

/**
 * 一檔商品
 */
data class Commodity(
    @SerializedName("CommKey")
    val commKey: String?,
    @SerializedName("CommName")
    val commName: String?,
    @SerializedName("AreaId")
    val areaId: String?
)
