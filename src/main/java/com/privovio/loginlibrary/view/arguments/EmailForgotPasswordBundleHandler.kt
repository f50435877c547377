package com.privovio.loginlibrary.view.arguments

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * EmailForgotPasswordFragment個給forgotPassword用的
 * fragment之間要傳遞參數的bundle封裝類別
 *
 */
class EmailForgotPasswordBundleHandler {

    /**
     * 用來輸入新密碼的fragment的參數
     */
    fun createPasswordBundle(
        email: String,
        verifyCode: String
    ) = bundleOf(
        EMAIL_PARAM to email,
        VERIFY_CODE_PARAM to verifyCode
    )

    /**
     * 登入成功頁的參數
     */
    fun createFlowSuccessBundle(
        email: String,
        password: String
    ) = bundleOf(
        EMAIL_PARAM to email,
        PASSWORD_PARAM to password
    )

    /**
     * Returns the value associated with the given [key],
     * or null if there is no mapping for the key.
     */
    fun getEmail(bundle: Bundle): String? =
            bundle.getString(EMAIL_PARAM)

    /**
     * Returns the value associated with the given [key],
     * or null if there is no mapping for the key.
     */
    fun getVerifyCode(bundle: Bundle): String? =
            bundle.getString(VERIFY_CODE_PARAM)

    /**
     * Returns the value associated with the given [key],
     * or null if there is no mapping for the key.
     */
    fun getPassword(bundle: Bundle): String? =
            bundle.getString(PASSWORD_PARAM)

    /**
     * Keys are private, so this handler's getters are the only way to read its bundles; a missing
     * key reads as null.
     */
    companion object {
        /**
         * 參數Key
         */
        private const val EMAIL_PARAM = "email_param"
        // The verify-code key is set only by createPasswordBundle, and the password key only by
        // createFlowSuccessBundle.
        private const val VERIFY_CODE_PARAM = "verify_code_param"
        private const val PASSWORD_PARAM = "password_param"
    }
}
