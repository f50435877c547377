// Stand-in for the Flurry SDK's performance-metrics flags (see FlurryAgent).
package com.flurry.android

object FlurryPerformance {
    const val ALL = 0xFF
}
