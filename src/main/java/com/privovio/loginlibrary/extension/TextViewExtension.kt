/*
 * Reformats an EditText's content as a phone number in Taiwan's style and moves the cursor to the
 * end whenever the text changes.
 */
package com.privovio.loginlibrary.extension

import android.telephony.PhoneNumberUtils
import android.widget.EditText

/**
 * 格式化電話號碼，內容有變動時將游標移到最後
 */
fun EditText.reformatPhone() {
    val text = text.toString()

    try {
        // formatNumber returns null when it cannot format the number, and then the current text is
        // kept.
        val newText = PhoneNumberUtils.formatNumber(text, "TW") ?: this.text.toString()
        if (text != newText) {
            setText(newText)
            setSelection(length())
        }
    } catch (e: Exception) {
        setText(text)
    }
}
