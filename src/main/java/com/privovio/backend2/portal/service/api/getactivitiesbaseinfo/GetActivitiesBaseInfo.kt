package com.privovio.backend2.portal.service.api.getactivitiesbaseinfo

import com.google.gson.annotations.SerializedName

/**
 * 取得參與活動下注基本資訊
 */
data class GetActivitiesBaseInfo(
    /**結果*/
    @SerializedName("ActivityBaseInfoList")
    val activityBaseInfoList: List<ActivityBaseInfo>?,
)
