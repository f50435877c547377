/*
 * Makes click analytics events whose name is a fixed Chinese label; each factory returns a new
 * instance, and the factories carry the same names as the first eight in Click.
 */
package com.privovio.loginlibrary.module.variable.event.chinese

internal class ClickChinese(
    private val eventName: String,
) : LoginChineseEvent() {
    /**
     * Returns the constructor label unchanged.
     */
    override val name: String
        get() = eventName

    companion object {
        @JvmStatic
        fun onLoginGoToRegister() = ClickChinese("登入頁點擊註冊")

        @JvmStatic
        fun onLoginGoToForgotPassword() = ClickChinese("點擊忘記密碼")

        @JvmStatic
        fun onHomeGoToLogin() = ClickChinese("APP首頁前往登入頁")

        @JvmStatic
        fun onHomeGoToRegister() = ClickChinese("APP首頁點擊註冊")

        @JvmStatic
        fun onRegisterForEmail() = ClickChinese("註冊頁點擊信箱註冊")

        @JvmStatic
        fun onRegisterForMobile() = ClickChinese("註冊頁點擊手機註冊")

        @JvmStatic
        fun onRegisterForFacebook() = ClickChinese("註冊頁點擊FB註冊")

        @JvmStatic
        fun onRegisterForFacebookCancel() = ClickChinese("FB註冊點選取消")
    }
}
