/*
 * Builds the ResetPasswordSuccess event for the two reset routes, SMS code and email link. The
 * constructor is private, so the companion factories are the only way to create one. Each factory
 * fixes From, and the caller supplies memberId and guid.
 */
package com.privovio.loginlibrary.module.variable.event.english

import com.privovio.loginlibrary.module.log.LoginEvent
import com.privovio.loginlibrary.module.variable.event.english.paramter.From
import com.privovio.loginlibrary.module.variable.event.english.paramter.Guid
import com.privovio.loginlibrary.module.variable.event.english.paramter.MemberId

class ResetPasswordSuccess private constructor(
    from: From,
    memberId: MemberId,
    guid: Guid
) : LoginEvent() {
    override val name: String

    init {
        // name is a stored property assigned here, before setParameters. Subclass init blocks run
        // after the superclass constructor, so the backing field is still unset while LoginEvent's
        // own constructor runs.
        name = "ResetPasswordSuccess"
        setParameters(
            from,
            memberId,
            guid
        )
    }

    companion object {

        /**
         * 透過簡訊驗證碼方式重設密碼
         * @param memberId ID
         */
        @JvmStatic
        fun fromMobileAndAccount(memberId: MemberId, guid: Guid): ResetPasswordSuccess {
            return ResetPasswordSuccess(
                from = From.Mobile,
                memberId = memberId,
                guid = guid
            )
        }

        /**
         * 透過電子信箱連結方式重設密碼
         * @param memberId ID
         */
        @JvmStatic
        fun fromEmailAndAccount(memberId: MemberId, guid: Guid): ResetPasswordSuccess {
            return ResetPasswordSuccess(
                from = From.Email,
                memberId = memberId,
                guid = guid
            )
        }
    }
}
