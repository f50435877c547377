package com.privovio.tools_android.extension

import android.Manifest
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.annotation.RequiresPermission

/**
 * Vibrates once for the given number of milliseconds. On Android O and later it uses a one-shot
 * effect at default amplitude, and before that it uses the older duration call; a null vibrator
 * service does nothing.
 */
@Suppress("DEPRECATION")
@RequiresPermission(Manifest.permission.VIBRATE)
fun Context.vibrate(millisSeconds: Long = 1000) {
    val vib = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vib?.vibrate(VibrationEffect.createOneShot(millisSeconds, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        vib?.vibrate(millisSeconds)
    }
}
