/*
 * Wraps a member id string as a UserEvent parameter with the key "MemberId", passing the string
 * through unchanged as the value.
 */
package com.privovio.loginlibrary.module.variable.event.english.paramter

import com.privovio.analytics.user.model.event.UserEvent

/**
 * 記錄MemberId
 */
class MemberId(private val memberId: String): UserEvent.Parameter {
    override val value: String
        get() = memberId
    override val key: String
        get() = "MemberId"
}
