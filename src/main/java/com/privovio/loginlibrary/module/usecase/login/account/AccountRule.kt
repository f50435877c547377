/*
 * Holds the masking character that GetSafeAccountUseCase writes over hidden account characters.
 */
package com.privovio.loginlibrary.module.usecase.login.account

object AccountRule {

    /**
     * 隱藏字元
     */
    internal const val HIDE_CHAR = '*'

}
