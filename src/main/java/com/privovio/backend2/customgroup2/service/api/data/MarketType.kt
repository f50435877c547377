package com.privovio.backend2.customgroup2.service.api.data

/**
 * 類股領域 第一版
 *
 * @property value 型別
 * @property types 這個型別的次型別
 */
enum class MarketType(val value: Int, val types: List<StockType>) {
    /**
     * Kotlin needs this semicolon to end the constant list before the members below.
     */
    ;

    /**
     * 次型別
     *
     * @property value 次型別值
     */
    enum class StockType(val value: Int)

    /**
     * A linear search on value. No match gives null, and with duplicates the first constant wins.
     */
    companion object {
        /**
         * @return Nullable
         */
        fun fromInt(value: Int): MarketType? = values().find { it.value == value }
    }
}
