package com.privovio.loginlibrary.module.exception

/**
 * 註冊碼有誤
 */
class RegistrationCodeFormatException(
    override val message: String = "\u8a3b\u518a\u78bc\u683c\u5f0f\u932f\u8aa4"
) : Exception()
