package com.privovio.backend2.commonuse.service.api.investmentpreference

/**
 * 投資偏好
 */
enum class InvestmentPreferenceType {
    /** 長線 */
    LongTerm,

    /** 短線 */
    ShortTerm,

    /** 當沖 */
    DayTrade
}
