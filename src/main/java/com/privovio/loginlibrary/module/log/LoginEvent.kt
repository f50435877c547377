/*
 * UserEvent base whose isLogFirebase flag defaults to false; subclasses may override it.
 */
package com.privovio.loginlibrary.module.log

import com.privovio.analytics.user.model.event.UserEvent

abstract class LoginEvent : UserEvent() {
    open val isLogFirebase: Boolean = false
}
