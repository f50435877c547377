/*
 * Formats a number with thousands separators and no fraction digits.
 */
package com.privovio.knowledgeking.utils

import java.text.DecimalFormat

/**
 * The fraction is rounded half-even, so 1234567.6 becomes "1,234,568".
 */
fun Number.addComma() : String {
    return DecimalFormat(",###").format(this.toDouble())
}
