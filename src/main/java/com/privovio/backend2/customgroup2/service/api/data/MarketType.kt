package com.privovio.backend2.customgroup2.service.api.data

/**
 * 類股領域 第一版
 *
 * @property value 型別
 * @property types 這個型別的次型別
 */
enum class MarketType(val value: Int, val types: List<StockType>) {
    /** 上市 */
    Tse(2, listOf(StockType.Stock, StockType.Index)),

    /** 上櫃 */
    Otc(3, listOf(StockType.Stock, StockType.Index)),

    /** 興櫃 */
    Emerging(6, listOf(StockType.Stock, StockType.Index));

    /**
     * 次型別
     *
     * @property value 次型別值
     */
    enum class StockType(val value: Int) {
        /** 普通股 */
        Stock(90),

        /** 指數類股 */
        Index(150)
    }

    companion object {
        /**
         * @return Nullable
         */
        fun fromInt(value: Int): MarketType? = values().find { it.value == value }
    }
}
