/*
 * Provides the plain Fragment counterpart of the dialog base, with the same login handling.
 * startLogin launches the given intent through a result launcher created with the fragment. On
 * RESULT_OK the helper state is updated in lifecycleScope, then the subclass's
 * loginSuccessCallback runs on Dispatchers.Main. dealLoginSuccess logs automatic logins only;
 * manual logins close the hosting activity with an OK result.
 */
package com.privovio.xlogin.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.privovio.loginlibrary.module.callback.IDealLoginSuccess
import com.privovio.loginlibrary.module.variable.LoginResultInfo
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginType
import com.privovio.xlogin.XLoginHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BaseLoginFragment : Fragment(), IDealLoginSuccess {
    private val TAG = "BaseLoginFragment"
    abstract fun loginSuccessCallback()

    /**
     * Must stay a field initializer; calling registerForActivityResult after the fragment is
     * started throws.
     */
    private val loginLaunch =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                lifecycleScope.launch {
                    // Runs before loginSuccessCallback is queued, so subclasses react only after
                    // this call returns.
                    XLoginHelper.update()
                    // Nested launch makes the callback a child of the lifecycle coroutine, so it
                    // runs on the UI thread and stops with the fragment's lifecycle.
                    launch(Dispatchers.Main) {
                        loginSuccessCallback()
                    }
                }
            }
        }

    fun startLogin(intent: Intent) {
        Log.i(TAG, "startLogin")
        loginLaunch.launch(intent)
    }

    override fun dealLoginSuccess(context: Context, loginResultInfo: LoginResultInfo) {
        Log.i(TAG, "dealLoginSuccess")
        // Automatic login types fall through to a log line only, leaving the current screen open.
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
                    // Finishing passes RESULT_OK back to the caller; an empty Intent means no data
                    // is returned.
                    it.setResult(Activity.RESULT_OK, Intent())
                    it.finish()
                }

            }
        }
    }
}
