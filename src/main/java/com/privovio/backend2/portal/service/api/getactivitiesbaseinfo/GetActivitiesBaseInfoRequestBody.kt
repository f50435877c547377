package com.privovio.backend2.portal.service.api.getactivitiesbaseinfo

import com.google.gson.annotations.SerializedName

/**
 * 取得參與活動下注基本資訊
 */
data class GetActivitiesBaseInfoRequestBody(
    /**應用程式 Id*/
    @SerializedName("AppId")
    val appId: Int,
)
