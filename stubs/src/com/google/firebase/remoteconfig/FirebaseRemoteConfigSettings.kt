// Stand-in for Firebase Remote Config's settings (com.google.firebase.remoteconfig), which is not on Maven Central:
// the fetch timeout and minimum fetch interval that FirebaseRemoteConfig's stand-in applies.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor(builder: Builder) {
    val fetchTimeoutInSeconds: Long = builder.fetchTimeoutInSeconds
    val minimumFetchIntervalInSeconds: Long = builder.minimumFetchIntervalInSeconds

    class Builder {
        internal var fetchTimeoutInSeconds: Long = DEFAULT_FETCH_TIMEOUT_IN_SECONDS
        internal var minimumFetchIntervalInSeconds: Long = DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS

        fun setFetchTimeoutInSeconds(duration: Long) = apply {
            require(duration >= 0) { "Fetch connection timeout has to be a non-negative number." }
            fetchTimeoutInSeconds = duration
        }

        fun setMinimumFetchIntervalInSeconds(duration: Long) = apply {
            require(duration >= 0) { "Minimum interval between fetches has to be a non-negative number." }
            minimumFetchIntervalInSeconds = duration
        }

        fun build() = FirebaseRemoteConfigSettings(this)
    }

    internal companion object {
        const val DEFAULT_FETCH_TIMEOUT_IN_SECONDS = 60L
        const val DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 12 * 60 * 60L
    }
}
