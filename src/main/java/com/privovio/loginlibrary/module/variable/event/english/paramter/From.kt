/*
 * Sealed set of UserEvent parameters under the key "From", one object per login or registration
 * method. A caller picks one object, and the event gets that fixed key/value pair.
 */
package com.privovio.loginlibrary.module.variable.event.english.paramter

import com.privovio.analytics.user.model.event.UserEvent

/**
 * 登入或註冊方式
 */
sealed class From: UserEvent.Parameter {
    override val key: String = "From"

    /**
     * Email
     */
    object Email: From() {
        /**
         * Computed on each read rather than stored, but it always returns the same string, so it
         * behaves like the other objects.
         */
        override val value: String
            get() = "email"
    }

    /**
     * 手機號碼
     */
    object Mobile: From() {
        override val value: String = "mobile"
    }

    /**
     * Facebook
     */
    object Facebook: From() {
        override val value: String = "facebook"
    }

    object Google: From() {
        override val value: String = "google"
    }

    /**
     * 系統自動
     */
    object Guest: From() {
        override val value: String = "guest"
    }

    /**
     * 一般
     */
    object General: From() {
        override val value: String = "general"
    }
}
