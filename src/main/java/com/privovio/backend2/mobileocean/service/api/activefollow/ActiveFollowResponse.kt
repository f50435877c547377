package com.privovio.backend2.mobileocean.service.api.activefollow

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 回應
 */
@Keep
data class ActiveFollowResponse(
    @SerializedName("IsSuccess")
    val isSuccess: Boolean?,

    @SerializedName("Message")
    val message: String?
)
