/*
 * Builds the VerifyCodeSuccess event, sent when an SMS or email code has been confirmed. The
 * private constructor takes a From for the channel and a For for the purpose, and init forwards
 * both to setParameters. The four factories pair Mobile or Email with Registry or ForgotPassword,
 * and all of them share one event name.
 */
package com.privovio.loginlibrary.module.variable.event.english

import com.privovio.loginlibrary.module.log.LoginEvent
import com.privovio.loginlibrary.module.variable.event.english.paramter.For
import com.privovio.loginlibrary.module.variable.event.english.paramter.From

/**
 * # 完成驗證相關的事件 手機簡訊 或 電子郵件
 */
class VerifyCodeSuccess private constructor(
    val from: From,
    val forParam: For
) : LoginEvent() {
    override val name: String
        get() = "VerifyCodeSuccess"

    init {
        // from and forParam are also kept as public properties, so code holding the event can read
        // the channel and purpose directly.
        setParameters(
            from,
            forParam
        )
    }

    companion object {
        /**
         * 單純註冊 透過 手機簡訊 完成驗證 廣播
         */
        @JvmStatic
        fun fromMobileForRegistry(): VerifyCodeSuccess {
            return VerifyCodeSuccess(
                from = From.Mobile,
                forParam = For.Registry
            )
        }

        /**
         * 註冊 透過 電子郵件 完成驗證 廣播
         */
        @JvmStatic
        fun fromEmailForRegistry(): VerifyCodeSuccess {
            return VerifyCodeSuccess(
                from = From.Email,
                forParam = For.Registry
            )
        }

        /**
         * 忘記密碼 單純註冊 透過 手機簡訊 完成驗證 廣播
         */
        @JvmStatic
        fun fromMobileForForgotPassword(): VerifyCodeSuccess {
            return VerifyCodeSuccess(
                from = From.Mobile,
                forParam = For.ForgotPassword
            )
        }

        /**
         * 忘記密碼 透過 電子郵件 完成驗證 廣播
         */
        @JvmStatic
        fun fromEmailForForgotPassword(): VerifyCodeSuccess {
            return VerifyCodeSuccess(
                from = From.Email,
                forParam = For.ForgotPassword
            )
        }
    }
}
