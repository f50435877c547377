/*
 * Converts a dp or sp amount to pixels with the system display metrics rather than an activity's,
 * so 4 dp at density 2.0 gives 8.0.
 */
package com.privovio.loginlibrary.extension

import android.content.res.Resources
import android.util.TypedValue

fun Number.dpToPx(): Float {
    return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this.toFloat(),
            Resources.getSystem().displayMetrics
    )
}

fun Number.spToPx(): Float {
    return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            this.toFloat(),
            Resources.getSystem().displayMetrics
    )
}
