package com.privovio.backend2.commonuse.service.api.investmentpreference

/**
 * 投資偏好
 */
enum class InvestmentPreferenceType {
    /** 長線 */
    LongTerm
}
