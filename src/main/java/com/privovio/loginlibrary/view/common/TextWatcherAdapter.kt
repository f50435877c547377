package com.privovio.loginlibrary.view.common

import android.text.Editable
import android.text.TextWatcher

/**
 * TextWatcher with empty callbacks, so a subclass overrides only the one it needs.
 */
abstract class TextWatcherAdapter : TextWatcher {
    /**
     * TextWatcher calls all three callbacks, so the unused ones must exist as no-ops.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {}
}
