package com.privovio.backend2.crm.service.api.creatlivechat

import com.google.gson.annotations.SerializedName

/**
 * 即時客服網址; null when the reply leaves it out.
 */
data class CreateLiveChatResponseBody(
    @SerializedName("liveChatUrl")
    val liveChatUrl: String?
)
