package com.privovio.backend2.ocean.service.api.changeallbadge

import com.google.gson.annotations.SerializedName

/**
 * Parameter of request.
 * 改變徽章穿戴狀態
 */
data class ChangeWearBadgeRequestBody(
    @SerializedName("BadgeIds") val badgeIds: List<Int>,
    @SerializedName("Wear") val wear: Boolean,
    @SerializedName("Guid") val guid: String,
    @SerializedName("AppId") val appId: Int
)
