/*
 * Numbered login actions. fromInt turns a stored number back into a constant and returns DEFAULT
 * (0) for any number with no match, for example 9.
 */
package com.privovio.loginlibrary.module.variable.loginlibraryenum

enum class LoginAction(val value: Int) {
    AUTO_LOGIN(1),

    DEFAULT(0),

    LOGOUT(2),

    TO_REGISTER_EMAIL(3),

    TO_REGISTER_CELLPHONE(4),

    FB_NORMAL_LOGIN(5),

    TO_LOGIN(6);

    companion object {
        fun fromInt(value: Int) = values().find { it.value == value } ?: DEFAULT
    }
}
