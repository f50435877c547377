/*
 * Integer greatest-common-divisor helpers for single pairs and whole lists, plus linear
 * interpolation that finds the x where the line between two points reaches a given y.
 */
package com.privovio.tools_android.util

import kotlin.Pair

/**
 * 最大公因數
 */
fun gcd(a: Int, b: Int): Int {
    // Euclid's method recursing until a is 0, flipping a negative divisor; e.g. gcd(12, 18) →
    // gcd(6, 12) → gcd(0, 6) = 6.
    return if (a == 0) b else if (a < 0) gcd(b % -a, -a) else gcd(b % a, a)
}

fun gcd(a: Long, b: Long): Long {
    return if (a == 0L) b else if (a < 0) gcd(b % -a, -a) else gcd(b % a, a)
}

fun findGcd(list: List<Int>): Int {
    // The list needs at least one element, since list[0] throws on an empty list; one element is
    // returned as is.
    var gcd = list[0]
    for (i in 1..list.lastIndex) {
        gcd = gcd(list[i], gcd)
    }
    return gcd
}

fun findGcd_2(list: List<Long>): Long {
    var gcd = list[0]
    for (i in 1..list.lastIndex) {
        gcd = gcd(list[i], gcd)
    }
    return gcd
}


fun getBenchmarkXBetweenTwoEntries(
    previousEntry: Pair<Float, Float>,
    currentEntry: Pair<Float, Float>,
    benchmarkY: Float
): Float {
    val deltaY = currentEntry.second - previousEntry.second
    val deltaX = currentEntry.first - previousEntry.first
    // Example: prev (0, 0), curr (10, 20), benchmarkY 5 gives slope 0.5, y2 5, result 2.5.
    val slope = deltaX / deltaY
    val y2 = benchmarkY - previousEntry.second
    return previousEntry.first + slope * y2
}
