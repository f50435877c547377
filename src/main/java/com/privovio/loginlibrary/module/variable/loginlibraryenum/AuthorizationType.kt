/*
 * Authorization kinds to check after login; each constant carries only its name.
 */
package com.privovio.loginlibrary.module.variable.loginlibraryenum

/**
 * 登入後要查詢的授權種類
 */
enum class AuthorizationType {
    RICH_POWER_PAID,
    RICH_POWER_TRY_OUT,
    RICH_POWER_FREE,
    RICH_POWER_FUNCTION,
    MOBILE_PAID,
    MEDIA_PAID,
    RICH_POWER_WEB_PAID,
    MOBILE_FUNCTION_PAID
}
