package com.facebook.login

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import java.util.UUID

/**
 * Stand-in for the Facebook login SDK's LoginManager (the SDK can't be had here): a plain sign-in
 * that succeeds at once, as the one Facebook account signed in on this device ([userId], which a
 * test may set to another account). Each login hands back an access token of the form
 * "standin-facebook:<userId>", which the stand-in server accepts; the registered callback gets the result
 * on the main thread, as the SDK delivers it.
 */
class LoginManager private constructor() {
    private var callback: FacebookCallback<LoginResult>? = null

    fun registerCallback(callbackManager: CallbackManager?, callback: FacebookCallback<LoginResult>?) {
        this.callback = callback
    }

    /**
     * Opens no login screen, ignores the permissions, and never cancels or fails, unlike the SDK.
     */
    fun logInWithReadPermissions(activity: Activity, permissions: Collection<String>?) {
        val accessToken = AccessToken(token = "standin-facebook:$userId", userId = userId)
        AccessToken.setCurrentAccessToken(accessToken)
        val result = LoginResult(accessToken)
        Handler(Looper.getMainLooper()).post { callback?.onSuccess(result) }
    }

    fun logOut() {
        AccessToken.setCurrentAccessToken(null)
    }

    companion object {
        private val instance = LoginManager()

        /** The Facebook account signed in on this device. */
        @JvmStatic
        var userId: String = UUID.randomUUID().toString()

        @JvmStatic
        fun getInstance(): LoginManager = instance
    }
}
