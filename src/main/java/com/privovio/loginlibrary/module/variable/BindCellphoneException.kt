/*
 * Exception that reports a cellphone-binding failure through its event code.
 */
package com.privovio.loginlibrary.module.variable

import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode

class BindCellphoneException(
    val eventCode : EventCode
) : Exception()
