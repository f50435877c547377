/*
 * Exception with a fixed default message that a caller-supplied message replaces.
 */
package com.privovio.loginlibrary.module.exception

class PasswordFormatException(
    override val message: String = "\u5bc6\u78bc\u683c\u5f0f\u932f\u8aa4"
) : Exception()
