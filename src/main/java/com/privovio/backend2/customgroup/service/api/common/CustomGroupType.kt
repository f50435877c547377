package com.privovio.backend2.customgroup.service.api.common

/**
 * 自訂群組類型; the name is what the server receives.
 */
enum class CustomGroupType {
    /** 台股 */
    Stock
}
