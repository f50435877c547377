/*
 * Success and ErrorCode-failure callbacks for verification, cellphone registration and Facebook
 * registration; Parcelable, so an instance can travel in an Intent or Bundle.
 */
package com.privovio.loginlibrary.module.callback

import android.os.Parcelable

import com.privovio.loginlibrary.module.variable.loginlibraryenum.ErrorCode

interface OnRegisterResultListener : Parcelable {
    fun onVerifySuccess()
    fun onVerifyFailed(error:ErrorCode)

    fun onRegisterCellphoneSuccess()
    fun onRegisterCellphoneFailed(error:ErrorCode)

    fun onRegisterFacebookSuccess()
    fun onRegisterFacebookFailed(error:ErrorCode)
}
