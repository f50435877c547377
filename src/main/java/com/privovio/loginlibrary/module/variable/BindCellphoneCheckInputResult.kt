/*
 * Holds three pass/fail flags from checking the account and password input for cellphone binding.
 */
package com.privovio.loginlibrary.module.variable

data class BindCellphoneCheckInputResult(
    val isAccountOk: Boolean,
    val isPasswordOk: Boolean,
    val isPasswordSameAgain: Boolean
)
