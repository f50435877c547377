package com.privovio.backend2.customgroup2.service.api.data

/**
 * 使用者設定
 *
 * @property documentOrder 群組id to its 1-based position
 */
data class UserConfiguration(
    val documentOrder: Map<String, Int>?
)
