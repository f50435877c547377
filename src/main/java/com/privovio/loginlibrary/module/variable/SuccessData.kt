/*
 * Wraps a single cellphone number string as an immutable value.
 */
package com.privovio.loginlibrary.module.variable

data class SuccessData(val cellphone:String)
