package com.flurry.android

/** Stand-in for the Flurry SDK's performance-metrics flags (see FlurryAgent). */
object FlurryPerformance {
    const val ALL = 0xFF
}
