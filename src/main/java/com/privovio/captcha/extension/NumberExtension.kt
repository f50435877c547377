/*
 * Converts an sp size to pixels using the system display metrics: at a scaled density of 2, 14 sp
 * gives 28 px.
 */
package com.privovio.captcha.extension

import android.content.res.Resources
import android.util.TypedValue

fun Number.spToPx(): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        toFloat(),
        Resources.getSystem().displayMetrics
    )
}
