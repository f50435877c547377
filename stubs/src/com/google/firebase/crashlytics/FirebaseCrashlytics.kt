// Stand-in for Firebase Crashlytics: a plain stand-in that lets the app run. It only keeps the collection switch;
// no report leaves the process.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {

    var isCrashlyticsCollectionEnabled = false
        private set

    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
        isCrashlyticsCollectionEnabled = enabled
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
