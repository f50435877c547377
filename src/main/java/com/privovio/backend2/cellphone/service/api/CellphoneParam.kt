package com.privovio.backend2.cellphone.service.api

/**
 * 手機號碼
 *
 * @param countryCode 區號，例如 886 或 +886
 * @param cellphone 使用者輸入的手機號碼
 */
data class CellphoneParam(
    val countryCode: String,
    val cellphone: String
)
