/*
 * Models an account-and-password input as a two-level sealed hierarchy: the CanDo and CaptchaCheck
 * branches each split into Email and Cellphone data classes. Every leaf overrides both properties
 * and forwards them to its parent, so equality and copies depend on account and password alone,
 * and a when over CheckInputEvent can be made exhaustive.
 */
package com.privovio.loginlibrary.view.login.data

sealed class CheckInputEvent(
    open val account: String,
    open val password: String
) {
    /**
     * Internal, so only this module can create CanDo events; its two leaves differ only by their
     * type.
     */
    internal sealed class CanDo(
        override val account: String,
        override val password: String
    ) : CheckInputEvent(
        account = account,
        password = password
    ) {

        internal data class Email(
            override val account: String,
            override val password: String
        ) : CanDo(
            account = account,
            password = password
        )

        internal data class Cellphone(
            override val account: String,
            override val password: String
        ) : CanDo(
            account = account,
            password = password
        )

    }

    internal sealed class CaptchaCheck(
        override val account: String,
        override val password: String
    ) : CheckInputEvent(
        account = account,
        password = password
    ) {

        internal data class Email(
            override val account: String,
            override val password: String
        ) : CaptchaCheck(
            account = account,
            password = password
        )

        internal data class Cellphone(
            override val account: String,
            override val password: String
        ) : CaptchaCheck(
            account = account,
            password = password
        )
    }

}
