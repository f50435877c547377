/*
 * Exception carrying a fixed default message, overridable through the constructor argument.
 */
package com.privovio.loginlibrary.module.exception

class PasswordNotTheSameException(
    override val message: String ="\u8f38\u5165\u5169\u6b21\u7684\u5bc6\u78bc\u4e0d\u4e00\u81f4"
) : Exception()
