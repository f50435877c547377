/*
 * Sealed UserEvent parameter under the key "Type". Mobile is the only value defined here.
 */
package com.privovio.loginlibrary.module.variable.event.english.paramter

import com.privovio.analytics.user.model.event.UserEvent

/**
 * 帳號類型
 */
sealed class Type: UserEvent.Parameter {
    override val key: String = "Type"

    object Mobile: Type() {
        override val value: String = "mobile"
    }
}
