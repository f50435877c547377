/*
 * Wraps a guid string as a UserEvent parameter with the key "Guid", passing the string through
 * unchanged as the value.
 */
package com.privovio.loginlibrary.module.variable.event.english.paramter

import com.privovio.analytics.user.model.event.UserEvent

/**
 * 紀錄guid
 * @param guid guid
 */
class Guid(private val guid: String): UserEvent.Parameter {
    override val value: String
        get() = guid
    override val key: String
        get() = "Guid"
}
