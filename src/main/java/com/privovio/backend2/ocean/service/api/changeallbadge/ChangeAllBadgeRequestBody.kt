package com.privovio.backend2.ocean.service.api.changeallbadge

import com.google.gson.annotations.SerializedName

/**
 * Parameter of request.
 * 穿戴全部徽章
 */
data class ChangeAllBadgeRequestBody(
    @SerializedName("Wear") val wear: Boolean,
    @SerializedName("Guid") val guid: String,
    @SerializedName("AppId") val appId: Int
)
