/*
 * Checks that the whole text matches a phone pattern, by default Android's Patterns.PHONE.
 */
package com.privovio.loginlibrary.extension

import android.util.Patterns
import java.util.regex.Pattern

fun CharSequence.isPhone(pattern: Pattern = Patterns.PHONE): Boolean {
    return pattern.matcher(this).matches()
}
