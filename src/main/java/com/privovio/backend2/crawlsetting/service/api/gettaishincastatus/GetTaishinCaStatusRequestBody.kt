package com.privovio.backend2.crawlsetting.service.api.gettaishincastatus

import com.google.gson.annotations.SerializedName

/**
 * 取得台新ca狀態
 */
data class GetTaishinCaStatusRequestBody(
    /** 使用者 id */
    @SerializedName(value = "userInfoKey")
    val userInfoKey: String
)
