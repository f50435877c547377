package com.privovio.knowledgeking.view.create

import android.text.Editable
import android.text.TextWatcher

class CustomTextWatcher(private val timerFinishCallback: (String) -> Unit) : TextWatcher {

    /**
     * Starts as a sentinel unlikely to match real input, so the first change is reported even when
     * empty.
     */
    private var beforeText = "隨便亂打的哈哈哈哈1232456789"

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // do nothing because need to listen is input end
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // do nothing because need to listen is input end
    }

    override fun afterTextChanged(s: Editable?) {
        if (isChange(s)) timerFinishCallback.invoke(s.toString())
    }

    /**
     * Reports only when the text differs from the last reported value, dropping repeated identical
     * callbacks.
     */
    private fun isChange(s: Editable?) = if (s.toString() == beforeText) false else {
        beforeText = s.toString(); true
    }
}
