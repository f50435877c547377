package com.privovio.loginlibrary.module.exception

/**
 * 簡訊驗證碼格式有誤
 */
class VerifyCodeFormatException(
    override val message: String = "\u7c21\u8a0a\u9a57\u8b49\u78bc\u683c\u5f0f\u932f\u8aa4"
) : Exception()
