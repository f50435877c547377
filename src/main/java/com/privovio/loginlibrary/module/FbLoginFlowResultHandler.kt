/*
 * Reports the result of a Facebook login to a suspended caller. It logs a cancel click when the
 * cancel came from a registry screen. It then notifies the module and the login-result listener,
 * and finally resumes the waiting continuation with a LoginErrorException built from the event
 * code and API action.
 */
package com.privovio.loginlibrary.module

import com.privovio.loginlibrary.module.log.LoggerAdapter
import com.privovio.loginlibrary.module.variable.LoginErrorException
import com.privovio.loginlibrary.module.variable.event.chinese.ClickChinese
import com.privovio.loginlibrary.module.variable.event.english.Click
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginType
import com.privovio.loginlibrary.view.registery.RegistryCellphoneFragment
import com.privovio.loginlibrary.view.registery.RegistryEmailFragment

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

/**
 * 取消或其他錯誤會進來
 */
internal class FbLoginFlowResultHandler(
    private val module: LoginModule,
    private val continuation: CancellableContinuation<Boolean>
) : (Boolean, EventCode, ApiAction) -> Unit {
    override fun invoke(isSuccess: Boolean, eventCode: EventCode, apiAction: ApiAction) {
        // Only a cancel reported by the Facebook SDK login step is logged here; any other
        // combination skips straight to the notifications below.
        if (!isSuccess && eventCode == EventCode.LOGIN_CANCEL && apiAction == ApiAction.FACEBOOK_SDK_LOGIN) {
            // Cancel clicks are logged in both the English and Chinese event sets only when the UI
            // responder is an email or cellphone registry fragment; any other responder, including
            // null, logs nothing.
            when (module.uiResponser) {
                is RegistryEmailFragment,
                is RegistryCellphoneFragment -> {
                    LoggerAdapter.logEvent(Click.onRegisterForFacebookCancel())
                    LoggerAdapter.logEvent(ClickChinese.onRegisterForFacebookCancel())
                }
            }
        }
        module.notifyLoginResult(
            loginType = LoginType.FACEBOOK_LOGIN,
            isSuccess = isSuccess,
            errorCode = eventCode.errorCode,
            apiAction = apiAction
        )
        module.onLoginResult?.onLoginError(
            loginType = LoginType.FACEBOOK_LOGIN,
            eventCode = eventCode,
            apiAction = apiAction
        )
        // Resuming comes last so both notifications above run before the suspended caller receives
        // the exception; a continuation can be resumed only once.
        with(LoginErrorException(eventCode, apiAction)) {
            continuation.resumeWithException(this)
        }
    }
}
