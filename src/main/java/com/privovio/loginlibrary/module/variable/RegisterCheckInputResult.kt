/*
 * Holds three pass or fail flags: account, password, and repeated password.
 */
package com.privovio.loginlibrary.module.variable

data class RegisterCheckInputResult(val isAccountOk:Boolean, val isPasswordOk:Boolean, val isPasswordSameAgain:Boolean )
