/*
 * Wraps the Facebook SDK login flow. fbLogin registers success, cancel and error handlers on the
 * shared LoginManager, logs out any previous session and starts a login that asks for read
 * permissions. The SDK delivers the outcome through the activity result, so the host activity must
 * forward onActivityResult to this same instance; its CallbackManager then routes the result to
 * the registered handler.
 */
package com.privovio.loginlibrary.module.manager

import android.app.Activity
import android.content.Intent
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

class FacebookLoginManager {

    /**
     * Each instance has its own callback manager, so results forwarded to a different instance
     * never reach the handlers registered by fbLogin.
     */
    private val fbCallbackManager = CallbackManager.Factory.create()

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        fbCallbackManager.onActivityResult(requestCode, resultCode, data)
    }

    fun fbLogin(
        activity: Activity,
        callback: (() -> Unit)?,
        errorCallback: ((Boolean, EventCode, ApiAction) -> Unit)?
    ) {
        // Handlers are registered before the login starts so that the result has somewhere to go.
        initFbLoginCallbackAction(callback, errorCallback)
        val loginManager = LoginManager.getInstance()
        // Logging out first clears the current Facebook session, so the user goes through the
        // login again instead of reusing an old token.
        loginManager.logOut()
        loginManager.logInWithReadPermissions(
            activity,
            mutableListOf("public_profile", "email")
        )
    }

    private fun initFbLoginCallbackAction(
        callback: (() -> Unit)?,
        errorCallback: ((Boolean, EventCode, ApiAction) -> Unit)?
    ) {
        LoginManager
            .getInstance()
            .registerCallback(
                fbCallbackManager,
                object : FacebookCallback<LoginResult> {
                    override fun onSuccess(result: LoginResult) {
                        // The LoginResult is not passed on; the callback only signals success.
                        callback?.invoke()
                    }

                    override fun onCancel() {
                        errorCallback?.invoke(
                            false,
                            EventCode.LOGIN_CANCEL,
                            ApiAction.FACEBOOK_SDK_LOGIN
                        )
                    }

                    override fun onError(error: FacebookException) {
                        // The exception's details are dropped; cancel and error differ only in the
                        // event code, LOGIN_CANCEL versus LOGIN_FAILED.
                        errorCallback?.invoke(
                            false,
                            EventCode.LOGIN_FAILED,
                            ApiAction.FACEBOOK_SDK_LOGIN
                        )
                    }
                }
            )
    }
}
