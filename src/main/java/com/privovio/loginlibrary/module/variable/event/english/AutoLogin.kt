/*
 * Makes the "AutoLogin" event and tags the sign-in route that succeeded as a single "From"
 * parameter, set in init; each factory passes one of five fixed route strings.
 */
package com.privovio.loginlibrary.module.variable.event.english

import com.privovio.loginlibrary.module.log.LoginEvent

internal class AutoLogin(from: String) : LoginEvent() {

    companion object {
        private const val FROM_ACTION = "From"
        private const val FROM_MOBILE = "mobile"
        private const val FROM_GENERAL = "general"
        private const val FROM_FACEBOOK = "facebook"
        private const val FROM_GOOGLE = "google"
        private const val FROM_GUEST = "guest"

        /**
         * Email logins are reported under "general", not "email".
         */
        @JvmStatic
        fun successByEmail() = AutoLogin(from = FROM_GENERAL)

        @JvmStatic
        fun successByMobile() = AutoLogin(from = FROM_MOBILE)

        @JvmStatic
        fun successByFacebook() = AutoLogin(from = FROM_FACEBOOK)

        @JvmStatic
        fun successByGoogle() = AutoLogin(from = FROM_GOOGLE)

        @JvmStatic
        fun successByGuest() = AutoLogin(from = FROM_GUEST)
    }

    override val name: String
        get() = "AutoLogin"

    /**
     * Runs at construction, so every instance has From set as soon as it is created.
     */
    init {
        setParameters(FROM_ACTION to from)
    }
}
