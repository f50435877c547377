package com.privovio.backend2.customgroup2.service.api.data

/**
 * 群組市場類型
 *
 * @property value the value stored in the group document
 */
enum class DocMarketType(val value: String) {
    /** 台股 */
    Tw("tw");

    /**
     * An exact, case-sensitive match on value; unknown or differently cased text gives null.
     */
    companion object {
        /**
         * @return Nullable
         */
        fun fromValue(value: String): DocMarketType? = values().find { it.value == value }
    }
}
