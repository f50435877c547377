/*
 * Converts a number of dp or sp units to pixels through the system resources' display metrics; for
 * example, 8.dpToPx() at density 2.0 returns 16f.
 */
package com.privovio.tools_android.extension

import android.content.res.Resources
import android.util.TypedValue

fun Number.dpToPx(): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        toFloat(),
        Resources.getSystem().displayMetrics
    )
}

fun Number.spToPx(): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        toFloat(),
        Resources.getSystem().displayMetrics
    )
}
