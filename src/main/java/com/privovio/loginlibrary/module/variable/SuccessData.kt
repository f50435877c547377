package com.privovio.loginlibrary.module.variable

/**
 * Carries the cellphone number of a successful operation.
 */
internal data class SuccessData(val cellphone:String)
