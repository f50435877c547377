/*
 * Callbacks the login screens raise to their host: a finished login with its result info, requests
 * to open registration, login, forgot-password or first-use pages, and a completion report.
 */
package com.privovio.loginlibrary.module.callback

import android.os.Parcelable
import com.privovio.loginlibrary.module.variable.LoginResultInfo
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ErrorCode
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginType

/**
 * Parcelable, so a listener can travel inside an Intent or Bundle to the login screen.
 */
interface OnLoginResultListener : Parcelable {
    fun onLoginSuccessResult(resultInfo: LoginResultInfo)

    fun onNewGoToRegistryPage()

    fun onHomeGoToRegistry()

    fun onHomeGoToLogin()

    fun onGoToForgotPassword()

    fun onFirstGoToBlankLoginPage()

    fun onFirstUseApp()

    /**
     * error and apiAction are nullable, so a completion report may carry neither.
     */
    fun onLoginComplete(type: LoginType, isSuccess: Boolean, error: ErrorCode?, apiAction: ApiAction?)
}
