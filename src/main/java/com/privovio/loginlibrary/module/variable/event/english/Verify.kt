/*
 * Builds the completion events for checking whether a phone number or email is already registered.
 * The event name comes in through the private constructor, so one class produces two names,
 * PhoneNumberChecked and EmailChecked. Each name is paired with a For value that separates
 * registration from forgot-password. The four companion factories cover every name and purpose
 * pairing.
 */
package com.privovio.loginlibrary.module.variable.event.english

import com.privovio.loginlibrary.module.log.LoginEvent
import com.privovio.loginlibrary.module.variable.event.english.paramter.For

/**
 * # 驗證電子郵件是否已經被註冊過 或 驗證手機號碼是否已經被註冊過 完成
 */
class Verify private constructor(
    override val name: String,
    param: For
) : LoginEvent() {
    init {
        setParameters(
            param
        )
    }

    companion object {
        private const val PHONE_NUMBER_CHECKED = "PhoneNumberChecked"
        private const val EMAIL_CHECKED = "EmailChecked"

        /**
         * 使用者輸入手機號碼 進行註冊 驗證手機號碼是否已經被註冊過 廣播
         */
        fun forMobileRegistry(): Verify {
            return Verify(
                name = PHONE_NUMBER_CHECKED,
                param = For.Registry
            )
        }

        /**
         * 忘記密碼 使用者輸入手機號碼 進行註冊 驗證手機號碼是否已經被註冊過 廣播
         */
        fun forMobileForgotPassword(): Verify {
            return Verify(
                name = PHONE_NUMBER_CHECKED,
                param = For.ForgotPassword
            )
        }

        /**
         * 使用者輸入電子郵件 進行註冊 驗證電子郵件是否已經被註冊過 廣播
         */
        fun forEmailRegistry(): Verify {
            return Verify(
                name = EMAIL_CHECKED,
                param = For.Registry
            )
        }


        /**
         * 忘記密碼 使用者輸入電子郵件 進行註冊 驗證電子郵件是否已經被註冊過 廣播
         */
        fun forEmailForgotPassword(): Verify {
            return Verify(
                name = EMAIL_CHECKED,
                param = For.ForgotPassword
            )
        }
    }
}
