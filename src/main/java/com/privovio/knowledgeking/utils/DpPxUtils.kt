package com.privovio.knowledgeking.utils

import android.content.res.Resources
import android.util.TypedValue

/**
 * Uses system display metrics, so app-level density overrides are ignored.
 */
fun Number.dpToPx(): Float =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    )
