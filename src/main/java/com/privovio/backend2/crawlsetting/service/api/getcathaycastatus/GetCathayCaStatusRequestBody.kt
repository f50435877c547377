package com.privovio.backend2.crawlsetting.service.api.getcathaycastatus

import com.google.gson.annotations.SerializedName

/**
 * 取得國泰 ca 狀態
 */
data class GetCathayCaStatusRequestBody(
    /** 使用者 id */
    @SerializedName(value = "userInfoKey")
    val userInfoKey: String
)
