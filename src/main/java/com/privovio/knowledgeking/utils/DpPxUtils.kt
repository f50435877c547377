/*
 * Converts dp to pixels using the system display metrics, not a per-context density.
 */
package com.privovio.knowledgeking.utils

import android.content.res.Resources
import android.util.TypedValue

/**
 * At density 2.0, dpToPx(8) returns 16f.
 */
fun dpToPx(number: Number): Float =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        number.toFloat(),
        Resources.getSystem().displayMetrics
    )
