/*
 * Sealed set of UserEvent parameters that all share the key "For" and differ only in value, so
 * each object is one fixed key/value pair for an analytics event.
 */
package com.privovio.loginlibrary.module.variable.event.english.paramter

import com.privovio.analytics.user.model.event.UserEvent

/**
 * 設定使用途
 */
sealed class For: UserEvent.Parameter {
    override val key: String = "For"

    /**
     * 註冊
     */
    object Registry: For() {
        override val value: String = "registry"
    }

    /**
     * 忘記密碼
     */
    object ForgotPassword: For() {
        override val value: String = "forgot_password"
    }

    /**
     * 一般綁定
     */
    object GeneralBind: For() {
        override val value: String = "general_bind"
    }
}
