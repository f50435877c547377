/*
 * Login event named "HomePage" for the first entry to the app's home page.
 */
package com.privovio.loginlibrary.module.variable.event.english

import com.privovio.loginlibrary.module.log.LoginEvent

/**
 * 第一次使用 APP 進入首頁
 */
internal class Home : LoginEvent() {
    override val name: String
        get() = "HomePage"
}
