/*
 * Shows and hides the soft keyboard for an activity and reports whether the activity is still
 * usable; each call looks up the input method service itself, so these helpers share no state.
 */
package com.privovio.tools_android.extension

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

fun Activity.showKeyBoard(view: View?) {
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    val inputMethodManager =
        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // A null view skips the focus request, but the keyboard is still toggled.
    view?.requestFocus()
    inputMethodManager.toggleSoftInput(
        InputMethodManager.SHOW_IMPLICIT,
        InputMethodManager.HIDE_IMPLICIT_ONLY
    )
}

/**
 * @param view 收鍵盤的視窗coverView，default為activity.currentFocus
 */
fun Activity.hideKeyBoard(view: View? = null) {
    val inputMethodManager =
        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    (view ?: this.currentFocus)?.let {
        // This runs only when the given view or the current focus is non-null.
        inputMethodManager.hideSoftInputFromWindow(
            it.windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
    }
}

fun Activity.isAvailable(): Boolean = !isFinishing && !isDestroyed
