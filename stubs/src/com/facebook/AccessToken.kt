package com.facebook

/**
 * Stand-in for the Facebook login SDK's AccessToken (the SDK can't be had here): the token of the
 * last stand-in login, which the stand-in server accepts for a Facebook login.
 */
class AccessToken(
    val token: String,
    val userId: String
) {
    companion object {
        /**
         * Held only in memory here. The SDK also persists the current token across app restarts.
         */
        @Volatile
        private var current: AccessToken? = null

        @JvmStatic
        fun getCurrentAccessToken(): AccessToken? = current

        @JvmStatic
        fun setCurrentAccessToken(accessToken: AccessToken?) {
            current = accessToken
        }
    }
}
