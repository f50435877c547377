package com.privovio.knowledgeking.utils

import android.app.Activity
import android.view.Window

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat

fun Activity.setStatusBarColor(@ColorRes color: Int, isLight: Boolean) {
    window.statusBarColor = ContextCompat.getColor(this, color)
    setLight(isLight, window)
}

private fun setLight(isLight: Boolean, window: Window) {
    WindowInsetsControllerCompat(window, window.decorView).apply {
        // Assigned twice; only the final value, the inverse of isLight, takes effect, so true
        // gives dark status-bar icons.
        isAppearanceLightStatusBars = true
        isAppearanceLightStatusBars = !isLight
    }
}
