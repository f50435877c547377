/*
 * Builds the RegisterSuccess event with the same three parameters as Login: the registration
 * channel, the member id and a guid. The init block hands them to setParameters at construction.
 * The companion factories fix From for each channel. There is no guest factory, so the companion
 * covers four channels, but the public constructor still accepts any From.
 */
package com.privovio.loginlibrary.module.variable.event.english

import com.privovio.loginlibrary.module.log.LoginEvent
import com.privovio.loginlibrary.module.variable.event.english.paramter.From
import com.privovio.loginlibrary.module.variable.event.english.paramter.Guid
import com.privovio.loginlibrary.module.variable.event.english.paramter.MemberId

/**
 * # 使用者註冊相關的事件
 */
class Register(
    from: From,
    memberId: MemberId,
    guid: Guid
) : LoginEvent() {
    override val name: String get() = "RegisterSuccess"

    init {
        setParameters(
            from,
            memberId,
            guid
        )
    }

    companion object {
        /**
         * 透過 Email Register 註冊成功 廣播
         */
        @JvmStatic
        fun successByEmail(
            memberId: MemberId, guid: Guid
        ): Register {
            // Email registration maps to From.General, as Login.successByEmail does, so both
            // events report the same source value for the email flow.
            return Register(
                from = From.General,
                memberId = memberId,
                guid = guid
            )
        }

        /**
         * 透過 Mobile Register 註冊成功 廣播
         */
        @JvmStatic
        fun successByMobile(
            memberId: MemberId, guid: Guid
        ): Register {
            return Register(
                from = From.Mobile,
                memberId = memberId,
                guid = guid
            )
        }

        /**
         * 透過 Facebook Register 註冊成功 廣播
         */
        @JvmStatic
        fun successByFacebook(
            memberId: MemberId, guid: Guid
        ): Register {
            return Register(
                from = From.Facebook,
                memberId = memberId,
                guid = guid
            )
        }

        /**
         * 透過 Google Register 註冊成功 廣播
         */
        @JvmStatic
        fun successByGoogle(
            memberId: MemberId, guid: Guid
        ): Register {
            return Register(
                from = From.Google,
                memberId = memberId,
                guid = guid
            )
        }
    }
}
