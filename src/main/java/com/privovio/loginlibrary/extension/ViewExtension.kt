/*
 * Shorthands that set a View's visibility to gone, visible or invisible.
 */
package com.privovio.loginlibrary.extension

import android.view.View

fun View.gone() {
    this.visibility = View.GONE
}
fun View.visible() {
    this.visibility = View.VISIBLE
}
fun View.invisible() {
    this.visibility = View.INVISIBLE
}
