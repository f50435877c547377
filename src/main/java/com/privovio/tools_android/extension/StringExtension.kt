/*
 * Tests whether the entire string matches Android's web URL or email pattern, or is 9 to 13 digits
 * with an optional leading plus.
 */
package com.privovio.tools_android.extension

import android.util.Patterns

fun String.isWebUrl(): Boolean = Patterns.WEB_URL.matcher(this).matches()
fun String.isEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()
fun String.isPhoneNumber(): Boolean =
    "^[+]?[0-9]{9,13}\$".toRegex()
        .matches(this)
