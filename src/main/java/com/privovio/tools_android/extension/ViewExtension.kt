/*
 * Hit-tests a view against screen coordinates and sets or flips its visibility.
 */
package com.privovio.tools_android.extension

import android.view.View

/**
 * view有沒有包含某個點
 *
 * @receiver View
 * @param x Float
 * @param y Float
 * @return Boolean
 */
fun View.isPointInside(x: Float, y: Float): Boolean {
    val location = IntArray(2)
    getLocationOnScreen(location)
    val left = location[0]
    val top = location[1]
    val right = left + width
    val bottom = top + height

    // Edges are exclusive: with left 100 and width 50, x must lie strictly between 100 and 150.
    return x > left && x < right && y > top && y < bottom
}

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.toggle(invisibility: Int = View.GONE) {
    // Only VISIBLE turns into the given state; GONE and INVISIBLE both become VISIBLE.
    visibility = if (visibility == View.VISIBLE) {
        invisibility
    } else {
        View.VISIBLE
    }
}
