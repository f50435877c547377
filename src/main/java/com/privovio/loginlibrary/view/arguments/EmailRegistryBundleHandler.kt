package com.privovio.loginlibrary.view.arguments

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * EmailRegistryFragment個給註冊用的
 * fragment之間要傳遞參數的bundle封裝類別
 *
 */
class EmailRegistryBundleHandler {

    /**
     * 用來輸入密碼的fragment的參數
     */
    fun createPasswordBundle(email: String, registrationCode: String) = bundleOf(
        EMAIL_PARAM to email,
        REGISTRATION_CODE_PARAM to registrationCode
    )

    /**
     * 註冊成功頁的參數
     */
    fun createSignUpBundle(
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
    fun getRegistrationCode(bundle: Bundle): String? =
            bundle.getString(REGISTRATION_CODE_PARAM)

    /**
     * Returns the value associated with the given [key],
     * or null if there is no mapping for the key.
     */
    fun getPassword(bundle: Bundle): String? =
            bundle.getString(PASSWORD_PARAM)

    /**
     * Keys are private, so bundles from this handler must be read through its getters; an absent
     * key reads as null.
     */
    companion object {
        /**
         * 參數Key
         */
        private const val EMAIL_PARAM = "cellphone_param"
        // The registration-code key is set only by createPasswordBundle, and the password key only
        // by createSignUpBundle.
        private const val REGISTRATION_CODE_PARAM = "registration_code_param"
        private const val PASSWORD_PARAM = "password_param"
    }
}
