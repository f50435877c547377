package com.privovio.loginlibrary.module.callback

import android.os.Parcelable
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ErrorCode
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginType

/**
 * Parcelable, so a listener can travel inside an Intent or Bundle to the forgot-password screen.
 */
interface OnForgotPasswordResultListener : Parcelable {
    /**
     * errorCode is nullable, so check isSuccess first. loginType is the kind of account being
     * reset.
     */
    fun onForgotPasswordComplete(loginType: LoginType, isSuccess: Boolean, errorCode: ErrorCode?)
}
