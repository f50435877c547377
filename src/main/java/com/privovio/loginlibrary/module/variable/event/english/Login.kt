/*
 * Builds the LoginSuccess event as a LoginEvent subclass. The event carries the login source, the
 * member id and a guid. The init block passes all three to setParameters during construction, so
 * each instance is fully populated once it exists. Each companion factory fixes the From value for
 * one login channel, so callers supply only memberId and guid.
 */
package com.privovio.loginlibrary.module.variable.event.english

import com.privovio.loginlibrary.module.log.LoginEvent
import com.privovio.loginlibrary.module.variable.event.english.paramter.From
import com.privovio.loginlibrary.module.variable.event.english.paramter.Guid
import com.privovio.loginlibrary.module.variable.event.english.paramter.MemberId

/**
 * # 使用者登入相關的事件
 */
class Login(
    from: From,
    memberId: MemberId,
    guid: Guid
) : LoginEvent() {
    /**
     * A getter rather than a stored field, so every instance reports the same name, and the name
     * is available even while LoginEvent's own constructor is running.
     */
    override val name: String
        get() = "LoginSuccess"

    init {
        setParameters(
            from,
            memberId,
            guid
        )
    }

    companion object {
        /**
         * 透過 General Account Email Login 登入成功 廣播
         */
        @JvmStatic
        fun successByEmail(
            memberId: MemberId, guid: Guid
        ): Login {
            // Email login is tagged From.General rather than From.Email. Register's email factory
            // uses the same mapping, while ResetPasswordSuccess uses From.Email.
            return Login(
                from = From.General,
                memberId = memberId,
                guid = guid
            )
        }

        /**
         * 透過 Mobile Phone Number Login 登入成功 廣播
         */
        @JvmStatic
        fun successByMobile(
            memberId: MemberId, guid: Guid
        ): Login {
            return Login(
                from = From.Mobile,
                memberId = memberId,
                guid = guid
            )
        }

        /**
         * 透過 Facebook Login 登入成功 廣播
         */
        @JvmStatic
        fun successByFacebook(
            memberId: MemberId, guid: Guid
        ): Login {
            return Login(
                from = From.Facebook,
                memberId = memberId,
                guid = guid
            )
        }

        /**
         * 透過 Google Login 登入成功 廣播
         */
        @JvmStatic
        fun successByGoogle(
            memberId: MemberId, guid: Guid
        ): Login {
            return Login(
                from = From.Google,
                memberId = memberId,
                guid = guid
            )
        }

        /**
         * 透過 Guest Login 登入成功 廣播
         */
        @JvmStatic
        fun successByGuest(
            memberId: MemberId, guid: Guid
        ): Login {
            return Login(
                from = From.Guest,
                memberId = memberId,
                guid = guid
            )
        }
    }
}
