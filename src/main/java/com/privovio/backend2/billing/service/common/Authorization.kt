package com.privovio.backend2.billing.service.common

/**
 * 權限狀態
 *
 * @property status 權限類型 (AuthType)
 * @property expiredTimeInMillis 到期時間，as the server sends it (AuthExpTime)
 */
data class Authorization(
    val status: Int?,
    val expiredTimeInMillis: String?
)
