/*
 * Abstract activity that provides fbLogin by delegating to its own FacebookLoginManager and
 * forwards every activity result to that manager before the default handling.
 */
package com.privovio.loginlibrary.module.callback

import android.app.Activity
import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import com.privovio.loginlibrary.module.manager.FacebookLoginManager
import com.privovio.loginlibrary.module.provider.rule.FaceBookLoginProvider
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode

/**
 * 實現此介面類別並須實現fbLogin方法
 * 在完成FB登入後會協助判斷是否成功登入
 */
abstract class FbCallbackActivity : AppCompatActivity(), FaceBookLoginProvider {
    /**
     * The same instance serves fbLogin and onActivityResult, so results reach the manager that
     * started the login.
     */
    private val facebookManager = FacebookLoginManager()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        facebookManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun fbLogin(
        callback: () -> Unit,
        errorCallback: (isCancel: Boolean, eventCode: EventCode, apiAction: ApiAction) -> Unit
    ) {
        facebookManager.fbLogin(this as Activity, callback, errorCallback)
    }
}
