/*
 * Makes English click analytics events: each factory picks a fixed event name, and some add
 * parameters after construction through setParameters. The isLogService flag is false unless a
 * factory passes true, and it is exposed as isLogFirebase, so among these factories only
 * visitRegister, verifyCellphone, verifyCode and successUse turn it on.
 */
package com.privovio.loginlibrary.module.variable.event.english

import com.privovio.loginlibrary.module.log.LoginEvent
import com.privovio.loginlibrary.module.variable.event.english.paramter.For
import com.privovio.loginlibrary.module.variable.event.english.paramter.From

class Click(
    private val eventName: String,
    private val isLogService: Boolean = false
) : LoginEvent() {
    override val name: String
        get() = eventName

    /**
     * Overrides the base flag per instance instead of with a fixed value, which lets each factory
     * decide.
     */
    override val isLogFirebase: Boolean get() = isLogService


    companion object {
        @JvmStatic
        fun onLoginGoToRegister() = Click("ClickRegister")

        @JvmStatic
        fun onLoginGoToForgotPassword() = Click("ClickForgetPassword")

        @JvmStatic
        fun onHomeGoToLogin() = Click("ClickLogin")

        @JvmStatic
        fun onHomeGoToRegister() = Click("HomePage_ClickRegister")

        @JvmStatic
        fun onRegisterForEmail() = Click("ClickEmailRegister")

        @JvmStatic
        fun onRegisterForMobile() = Click("ClickCellphoneRegister")

        @JvmStatic
        fun onRegisterForFacebook() = Click("ClickFacebookRegister")

        @JvmStatic
        fun onRegisterForFacebookCancel() = Click("FacebookRegisterCancel")

        /**
         * The visitor registration steps from here on opt into isLogFirebase; the earlier
         * factories keep the default.
         */
        @JvmStatic
        fun visitRegister() = Click("REG_VisitorEntrance_click", isLogService = true)

        @JvmStatic
        fun verifyCellphone() = Click("REG_VisitorPhoneNext_click", isLogService = true)

        @JvmStatic
        fun verifyCode() = Click("REG_VisitorPhoneCertificate_click", isLogService = true)

        /**
         * Uses the default isLogService, so this event keeps isLogFirebase false whichever result
         * is passed.
         */
        @JvmStatic
        fun register(isSuccess: Boolean): Click {
            return Click("REG_VisitorRegister_click").apply {
                // Builds a one-pair parameter whose value is isSuccess as a string; for example,
                // true gives "Success" to "true".
                val successParameter = if (isSuccess) {
                    "Success" to "true"
                } else {
                    "Success" to "false"
                }
                setParameters(successParameter)
            }
        }

        @JvmStatic
        fun successUse() = Click("REG_VisitorRegisterSuccess_click", isLogService = true)

        @JvmStatic
        fun onRegisterForGoogle() = Click("ClickGoogleRegister")

        @JvmStatic
        fun onRegisterForGoogleCancel() = Click("GoogleRegisterCancel")

        /**
         * The four ClickBackToLogin factories share one event name and differ only in their From
         * and For parameters; this one, for example, adds From.Mobile and For.Registry.
         */
        @JvmStatic
        fun backToLoginFromMobileForRegistry() =
            Click("ClickBackToLogin").apply {
                setParameters(From.Mobile, For.Registry)
            }

        @JvmStatic
        fun backToLoginFromEmailForRegistry() =
            Click("ClickBackToLogin").apply {
                setParameters(From.Email, For.Registry)
            }

        @JvmStatic
        fun backToLoginFromMobileForForgotPassword() =
            Click("ClickBackToLogin").apply {
                setParameters(From.Mobile, For.ForgotPassword)
            }

        @JvmStatic
        fun backToLoginFromEmailForForgotPassword() =
            Click("ClickBackToLogin").apply {
                setParameters(From.Email, For.ForgotPassword)
            }

        /**
         * Both hint factories use the same name, and only the From parameter tells mobile and
         * email apart.
         */
        @JvmStatic
        fun hasAccountHintFromMobile() =
            Click("ClickHasAccountHint").apply {
                setParameters(From.Mobile)
            }

        @JvmStatic
        fun hasAccountHintFromEmail() =
            Click("ClickHasAccountHint").apply {
                setParameters(From.Email)
            }
    }
}
