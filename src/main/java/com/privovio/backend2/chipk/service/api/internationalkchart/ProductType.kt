package com.privovio.backend2.chipk.service.api.internationalkchart

/**
 * 國際商品類型
 *
 * @property value 送出的類型值
 */
enum class ProductType(val value: Int) {
    /** 指數 */
    Index(1)
}
