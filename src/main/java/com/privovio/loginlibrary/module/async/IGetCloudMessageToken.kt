package com.privovio.loginlibrary.module.async

/**
 * 取得推播 (Cloud Message) token
 */
interface IGetCloudMessageToken {
    /**
     * The token comes wrapped in Result, so callers check for failure instead of catching.
     */
    suspend fun getToken(): Result<String>
}
