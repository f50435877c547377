// Stand-in for the Flurry analytics SDK (not served on a public registry): a plain stand-in that lets the app run.
// Only the members the app calls; events go nowhere.
package com.flurry.android

import android.content.Context

object FlurryAgent {

    class Builder {
        fun withDataSaleOptOut(isOptOut: Boolean) = this
        fun withCaptureUncaughtExceptions(captureExceptions: Boolean) = this
        fun withIncludeBackgroundSessionsInMetrics(includeBackgroundSessions: Boolean) = this
        fun withLogLevel(logLevel: Int) = this
        fun withPerformanceMetrics(performanceMetrics: Int) = this
        /**
         * Unlike Flurry's build, this starts no session.
         */
        fun build(context: Context, apiKey: String) {}
    }

    fun logEvent(eventId: String, parameters: Map<String, String>) {}
}
