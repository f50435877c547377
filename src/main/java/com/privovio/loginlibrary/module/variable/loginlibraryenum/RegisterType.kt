/*
 * Registration methods given by name only; the constants carry no values.
 */
package com.privovio.loginlibrary.module.variable.loginlibraryenum

enum class RegisterType() {

    CELLPHONE(),
    EMAIL(),
    FACEBOOK(),
    GOOGLE()
}
