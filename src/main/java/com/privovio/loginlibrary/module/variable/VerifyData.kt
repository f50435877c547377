/*
 * Pairs a verification code's duration with its resend interval, both integers.
 */
package com.privovio.loginlibrary.module.variable

data class VerifyData(val verifyCodeDuration:Int, val verifyCodeResendInterval:Int)
