/*
 * Formats a local mobile number for international use: the country code loses a leading "+", and a
 * leading "09" or "9" in the number becomes that code followed by "9".
 */
package com.privovio.loginlibrary.util

/**
 * 國際手機格式化工具
 *
 * @param countryCode 區號(82、86、886)
 * @param cellphone 使用者輸入手機號碼
 * @property lazyCountryCode 轉換過後的區號
 */
class CellphoneString(
    countryCode: String,
    private val cellphone: String
) {
    private val lazyCountryCode: String by lazy { countryCode.removePrefix("+") }

    fun value(): String =
        when {
            // Example: "+886" with "0912345678" gives "886912345678". Numbers starting any other
            // way are returned unchanged.
            cellphone.startsWith("09") -> cellphone.replaceFirst("09", lazyCountryCode + "9")
            cellphone.startsWith("9") ->  cellphone.replaceFirst("9", lazyCountryCode + "9")
            else -> cellphone
        }
}
