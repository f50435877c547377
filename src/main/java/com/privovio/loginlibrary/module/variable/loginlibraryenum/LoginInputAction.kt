/*
 * Sealed set of login input outcomes. Two cases carry an account and password for email or phone
 * login, and two carry an EventCode for a wrong format or a wrong argument.
 */
package com.privovio.loginlibrary.module.variable.loginlibraryenum

sealed class LoginInputAction {

    data class EmailLogin(val account: String, val password: String) : LoginInputAction()

    data class PhoneLogin(val account: String, val password: String) : LoginInputAction()

    data class WrongFormat(val message: EventCode) : LoginInputAction()

    data class WrongArgument(val message: EventCode) : LoginInputAction()

}
