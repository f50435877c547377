/*
 * Provides a dialog base that starts a login screen for a result and reacts to login outcomes.
 * startLogin hands the intent to a launcher registered at construction. An OK result runs
 * XLoginHelper.update and then loginSuccessCallback. dealLoginSuccess only logs for automatic
 * login types. For every other type it finishes the given activity with RESULT_OK.
 */
package com.privovio.xlogin.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.privovio.loginlibrary.module.callback.IDealLoginSuccess
import com.privovio.loginlibrary.module.variable.LoginResultInfo
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginType
import com.privovio.xlogin.XLoginHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BaseLoginDialogFragment: DialogFragment(),IDealLoginSuccess {

    private val TAG = "BaseLoginDialogFragment"

    abstract fun loginSuccessCallback()

    /**
     * Registered as a property initializer so registration happens while the fragment is created,
     * as the Activity Result API requires. A cancelled or other non-OK result is ignored.
     */
    private val loginLaunch = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            lifecycleScope.launch {
                // update is called before the child coroutine is launched, so the callback cannot
                // start ahead of it.
                XLoginHelper.update()
                // The callback runs on the main thread. It is cancelled along with lifecycleScope
                // if the fragment is destroyed first.
                launch(Dispatchers.Main){
                    loginSuccessCallback()
                }
            }
        }
    }
    fun startLogin(intent: Intent){
        Log.i(TAG, "startLogin")
        loginLaunch.launch(intent)
    }

    override fun dealLoginSuccess(context: Context, loginResultInfo: LoginResultInfo) {
        Log.i(TAG, "dealLoginSuccess")
        when (loginResultInfo.loginType) {
            LoginType.AUTO_FACEBOOK,
            LoginType.AUTO_GOOGLE,
            LoginType.AUTO_EMAIL,
            LoginType.AUTO_CELLPHONE,
            LoginType.AUTO_GUEST,
            LoginType.AUTO -> {
                /* 自動登入 */
                // 外部如果需要處理這些狀態的話，例如隱藏按鈕或螢幕。則可以繼承後實作這個方法
                Log.i(TAG, "autoLogin success.")
            }
            else -> {
                (context as? AppCompatActivity)?.let {
                    // The empty Intent carries no extras, so only the OK code reports success. A
                    // context that is not an AppCompatActivity skips this step.
                    it.setResult(Activity.RESULT_OK, Intent())
                    it.finish()
                }

            }
        }

    }
}
