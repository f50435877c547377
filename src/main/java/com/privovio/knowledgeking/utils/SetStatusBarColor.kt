/*
 * Sets the activity window's status bar color from a color resource, then uses
 * WindowInsetsControllerCompat to choose the icon appearance.
 */
package com.privovio.knowledgeking.utils

import android.app.Activity
import android.view.Window

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat

fun setStatusBarColor(activity: Activity, @ColorRes color: Int, isLight: Boolean) {
    activity.window.statusBarColor = ContextCompat.getColor(activity, color)
    setLight(isLight, activity.window)
}

private fun setLight(isLight: Boolean, window: Window) {
    WindowInsetsControllerCompat(window, window.decorView).apply {
        isAppearanceLightStatusBars = true
        // This final value is the inverse of isLight: true gives light icons, and false gives dark
        // icons.
        isAppearanceLightStatusBars = !isLight
    }
}
