package com.privovio.backend2.crm.service.api.creatlivechat

import com.google.gson.annotations.SerializedName

/**
 * 建立即時客服
 */
data class CreateLiveChatRequestBody(
    /** 是否為 pro 用戶 */
    @SerializedName("isPro")
    val isPro: Boolean
)
