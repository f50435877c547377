package com.privovio.loginlibrary.module.variable.loginlibraryenum

/*
    Get user's auth.( value =1.)
    ex
    FREE =0
    MOBILE =1
    COMPUTER =2
 */
@Deprecated("Change to use Authorization to check user's auth.")
enum class AuthType(val value: Int) {
    /**
     * UNKNOWN uses -1 so it never collides with a real level, which starts at 0.
     */
    UNKNOWN(-1),

    FREE(0),

    MOBILE(1),

    COMPUTER(2)
}
