/*
 * Formats an epoch-millisecond Long with a new SimpleDateFormat per call, in the device's default
 * time zone.
 */
package com.privovio.knowledgeking.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Long.toDateString(): String {
    val sdf = SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN)
    return sdf.format(Date(this))
}

fun Long.toDateStringNoYear(): String {
    val sdf = SimpleDateFormat("MM/dd", Locale.TAIWAN)
    return sdf.format(Date(this))
}
