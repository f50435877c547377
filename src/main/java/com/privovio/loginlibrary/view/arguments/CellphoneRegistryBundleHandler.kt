package com.privovio.loginlibrary.view.arguments

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * CellphoneRegistryFragment個給註冊用的
 * fragment之間要傳遞參數的bundle封裝類別
 *
 */
class CellphoneRegistryBundleHandler {

    /**
     * 用來輸入密碼的fragment的參數
     */
    fun createPasswordBundle(cellphone: String, registrationCode: String) = bundleOf(
        CELLPHONE_PARAM to cellphone,
        REGISTRATION_CODE_PARAM to registrationCode
    )

    /**
     * 註冊成功頁的參數
     */
    fun createSignUpBundle(
        cellphone: String,
        password: String
    ) = bundleOf(
        CELLPHONE_PARAM to cellphone,
        PASSWORD_PARAM to password
    )

    /**
     * Returns the value associated with the given [key],
     * or null if there is no mapping for the key.
     */
    fun getCellphone(bundle: Bundle): String? =
            bundle.getString(CELLPHONE_PARAM)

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
     * Keys are private, so only this handler's getters can read these bundles; a getter returns
     * null when its key was not put.
     */
    companion object {
        /**
         * 參數Key
         */
        private const val CELLPHONE_PARAM = "cellphone_param"
        // The registration-code key is set only by createPasswordBundle, and the password key only
        // by createSignUpBundle.
        private const val REGISTRATION_CODE_PARAM = "registration_code_param"
        private const val PASSWORD_PARAM = "password_param"
    }
}
