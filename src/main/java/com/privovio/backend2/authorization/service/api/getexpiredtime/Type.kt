/*
 * Authorization kinds. Each constant's name is sent as the path segment, so renaming one changes
 * the request.
 */
package com.privovio.backend2.authorization.service.api.getexpiredtime

/**
 * 權限種類，以名稱送出
 */
enum class Type {
    RICH_POWER_PAID,
    RICH_POWER_TRY_OUT,
    RICH_POWER_FREE,
    RICH_POWER_FUNCTION,
    MOBILE_PAID,
    MEDIA_PAID,
    RICH_POWER_WEB_PAID,
    MOBILE_FUNCTION_PAID
}
