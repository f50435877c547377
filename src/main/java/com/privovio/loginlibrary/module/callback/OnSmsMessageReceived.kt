/*
 * Receives the verification code taken from an SMS during cellphone registration.
 */
package com.privovio.loginlibrary.module.callback

/**
 * 收到簡訊驗證碼
 */
interface OnSmsMessageReceived {
    fun onCellphoneRegistryCodeReceived(verifyCode: String)
}
