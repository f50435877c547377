package com.privovio.loginlibrary.module

/**
 * 第三方匿名登入
 */
interface ThirdPartyAnonymousLogin {
    /**
     * 登入
     */
    @Throws
    suspend fun login(): String
}
