// Stand-in for Firebase Crashlytics: a plain stand-in that lets the app run; no report leaves the process.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {

    /**
     * Ignores the flag.
     */
    fun setCrashlyticsCollectionEnabled(enabled: Boolean) = Unit

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
