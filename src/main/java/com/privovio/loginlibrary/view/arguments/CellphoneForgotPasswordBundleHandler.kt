package com.privovio.loginlibrary.view.arguments

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * CellphoneForgotPasswordFragmen個給forgot password用的
 * fragment之間要傳遞參數的bundle封裝類別
 *
 */
class CellphoneForgotPasswordBundleHandler {

    /**
     * 用來輸入新密碼的fragment的參數
     */
    fun createPasswordBundle(
        cellphone: String,
        verifyCode: String
    ) = bundleOf(
        CELLPHONE_PARAM to cellphone,
        VERIFY_CODE_PARAM to verifyCode
    )

    /**
     * 登入成功頁的參數
     */
    fun createFlowSuccessBundle(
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
    fun getVerifyCode(bundle: Bundle): String? =
            bundle.getString(VERIFY_CODE_PARAM)

    /**
     * Returns the value associated with the given [key],
     * or null if there is no mapping for the key.
     */
    fun getPassword(bundle: Bundle): String? =
            bundle.getString(PASSWORD_PARAM)

    /**
     * Keys are private, so a bundle built here can only be read through this handler's getters;
     * each getter returns null when its key is absent.
     */
    companion object {
        /**
         * 參數Key
         */
        private const val CELLPHONE_PARAM = "cellphone_param"
        // The verify-code key is used by createPasswordBundle and the password key by
        // createFlowSuccessBundle, so each bundle answers only two of the three getters.
        private const val VERIFY_CODE_PARAM = "verify_code_param"
        private const val PASSWORD_PARAM = "password_param"
    }
}
