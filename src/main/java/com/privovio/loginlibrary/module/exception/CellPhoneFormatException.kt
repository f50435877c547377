package com.privovio.loginlibrary.module.exception

/**
 * 手機號碼有誤
 */
class CellPhoneFormatException(
    override val message: String = "\u96fb\u8a71\u865f\u78bc\u683c\u5f0f\u932f\u8aa4"
) : Exception()
