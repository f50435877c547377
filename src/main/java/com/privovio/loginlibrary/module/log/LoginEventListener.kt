/*
 * Receives each LoginEvent recorded during the login flow.
 */
package com.privovio.loginlibrary.module.log

/**
 * 接收登入流程中記錄的事件
 */
interface LoginEventListener {
    fun onLogEvent(event: LoginEvent)
}
