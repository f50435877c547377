/*
 * Exception whose message defaults to a fixed string unless the caller supplies one.
 */
package com.privovio.loginlibrary.module.exception

class EmailFormatException(
    override val message: String = "\u4fe1\u7bb1\u683c\u5f0f\u932f\u8aa4"
) : Exception()
