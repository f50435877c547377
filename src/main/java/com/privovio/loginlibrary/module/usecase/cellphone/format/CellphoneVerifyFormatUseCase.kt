/*
 * Checks a cellphone number by its length and returns a pair of the validity flag and the number
 * to send on. The +886 prefix is added only to valid 9- or 10-character local forms.
 */
package com.privovio.loginlibrary.module.usecase.cellphone.format

import java.util.regex.Pattern

/**
 * 驗證手機號碼格式，台灣號碼轉為 +886 開頭
 */
class CellphoneVerifyFormatUseCase {

    companion object {
        private const val TW_COUNTRY_CODE = "+886"
    }

    private val pattern = Pattern.compile("[9][0-9]{8}")

    /**
     * @return <合法,parse手機號碼格式>
     */
    operator fun invoke(cellphone: String) = when (cellphone.length) {
        9 -> {
            val isValidate = pattern.matcher(cellphone).find()
            val parseStr = if (isValidate) TW_COUNTRY_CODE + cellphone else cellphone
            isValidate to parseStr
        }
        10 -> {
            when {
                // find() searches anywhere in the string, so for "0912345678" it matches
                // "912345678" from the second character, and the leading 0 is swapped for "+886".
                cellphone.startsWith('0') -> {
                    val isValidate = pattern.matcher(cellphone).find()
                    val parseStr = if (isValidate) {
                        TW_COUNTRY_CODE + cellphone.removePrefix("0")
                    } else {
                        cellphone
                    }
                    isValidate to parseStr
                }
                else -> false to cellphone
            }
        }
        else -> pattern.matcher(cellphone).find() to cellphone
    }
}
