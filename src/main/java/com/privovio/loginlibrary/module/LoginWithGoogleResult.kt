/*
 * Handles the outcome of Google sign-in. A token continues into loginWithGoogleRequest. Any
 * failure is reported to the module, shown as a dialog by the UI responder when one is set, and
 * passed to the login-result listener.
 */
package com.privovio.loginlibrary.module

import com.privovio.loginlibrary.module.exception.ThirdPartySignInException
import com.privovio.loginlibrary.module.log.LoggerAdapter
import com.privovio.loginlibrary.module.variable.event.english.Click
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginType

internal suspend fun LoginModule.loginWithGoogleResult(googleSignInResult: Result<String>) {
    googleSignInResult.fold(
        onSuccess = { googleToken ->
            loginWithGoogleRequest(googleToken)
        },
        onFailure = { exception ->
            val (eventCode, apiAction) = if (exception is ThirdPartySignInException.Google.UserCancel) {
                LoggerAdapter.logEvent(Click.onRegisterForGoogleCancel())
                EventCode.LOGIN_CANCEL to ApiAction.GOOGLE_SDK_LOGIN
            } else {
                EventCode.LOGIN_FAILED to ApiAction.GOOGLE_SDK_LOGIN
            }
            notifyLoginResult(
                loginType = LoginType.GOOGLE_LOGIN,
                isSuccess = false,
                errorCode = eventCode.errorCode,
                apiAction = apiAction
            )
            uiResponser?.showCustomDialog(
                eventCode = eventCode,
                apiAction = apiAction
            )
            onLoginResult?.onLoginError(
                loginType = LoginType.GOOGLE_LOGIN,
                eventCode = eventCode,
                apiAction = apiAction
            )
        }
    )
}
