/*
 * Resolves a color resource against this context into an ARGB int.
 */
package com.privovio.knowledgeking.utils

import android.content.Context

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun Context.color(@ColorRes color: Int): Int {
    return ContextCompat.getColor(this, color)
}
