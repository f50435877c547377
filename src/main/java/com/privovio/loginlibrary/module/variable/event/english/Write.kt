/*
 * Builds the events fired when a user types a phone number or email on the registration,
 * forgot-password or bind screens. The private constructor turns target into the event name and
 * passes only the For purpose to setParameters. Of the five factories, three produce phone number
 * events and two produce email events; there is no email bind variant.
 */
package com.privovio.loginlibrary.module.variable.event.english

import com.privovio.loginlibrary.module.log.LoginEvent
import com.privovio.loginlibrary.module.variable.event.english.paramter.For

/**
 * # 註冊 或 忘記密碼 畫面 使用者輸入電子郵件 或 手機號碼 相關的事件
 */
class Write private constructor(
    target: String,
    forParam: For
) : LoginEvent() {
    override val name: String

    init {
        // The name tells phone from email, and the For parameter tells which screen the input came
        // from.
        name = target
        setParameters(forParam)
    }

    companion object {

        private const val PHONE_NUMBER = "EnterPhoneNumber"
        private const val EMAIL = "EnterEmail"

        /**
         * 註冊 使用者輸入手機號碼 廣播
         */
        @JvmStatic
        fun phoneNumberForRegistry(): Write =
            Write(
                target = PHONE_NUMBER,
                forParam = For.Registry
            )

        /**
         * 忘記密碼 使用者輸入手機號碼 廣播
         */
        @JvmStatic
        fun phoneNumberForForgotPassword(): Write =
            Write(
                target = PHONE_NUMBER,
                forParam = For.ForgotPassword
            )

        /**
         * 登入前綁定 使用者輸入手機號碼 廣播
         */
        @JvmStatic
        fun phoneNumberForGeneralBind(): Write =
            Write(
                target = PHONE_NUMBER,
                forParam = For.GeneralBind
            )

        /**
         * 註冊 使用者輸入電子郵件 廣播
         */
        @JvmStatic
        fun emailForRegistry(): Write =
            Write(
                target = EMAIL,
                forParam = For.Registry
            )

        /**
         * 忘記密碼 使用者輸入電子郵件 廣播
         */
        @JvmStatic
        fun emailForForgotPassword(): Write =
            Write(
                target = EMAIL,
                forParam = For.ForgotPassword
            )
    }
}
