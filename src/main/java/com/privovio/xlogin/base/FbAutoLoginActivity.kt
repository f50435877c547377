/*
 * Runs a Facebook login as soon as the screen opens and hands success back to the caller as an
 * activity result. start() opens it for result with request code FB_LOGIN_REQUEST, and can pass a
 * parceled style setting inside a nested bundle. onCreate inflates the layout, applies that style
 * in initView, attaches a result listener to the lazily built LoginModule, then launches fbLogin
 * in the lifecycle scope. In the listener, only a successful onLoginComplete does anything: it
 * sets RESULT_OK and finishes. A failure is logged and the screen stays open.
 */
package com.privovio.xlogin.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.loginlibrary.module.LoginModule
import com.privovio.loginlibrary.module.callback.FbCallbackActivity
import com.privovio.loginlibrary.module.callback.IDoWithLogin
import com.privovio.loginlibrary.module.callback.OnLoginResultListener
import com.privovio.loginlibrary.module.provider.rule.AddAaidProvider
import com.privovio.loginlibrary.module.provider.rule.AddMemberTokenProvider
import com.privovio.loginlibrary.module.provider.rule.AuthProvider
import com.privovio.loginlibrary.module.provider.rule.AutoLoginProvider
import com.privovio.loginlibrary.module.provider.rule.LoginProvider
import com.privovio.loginlibrary.module.provider.rule.MemberProfileProvider
import com.privovio.loginlibrary.module.variable.LoginResultInfo
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ErrorCode
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginType
import com.privovio.xlogin.base.setting.FbAutoLoginStyleSetting
import com.privovio.xlogin.databinding.ActivityFbAutoLoginBinding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope

class FbAutoLoginActivity : FbCallbackActivity(), IDoWithLogin {

    companion object {
        private const val BUNDLE_KEY = "BUNDLE_KEY"

        private const val FB_AUTO_LOGIN_STYLE_SETTING_KEY =
            "FB_AUTO_LOGIN_STYLE_SETTING_KEY"

        const val FB_LOGIN_REQUEST = 101

        /**
         * No extra is attached here, so initView returns at once and the layout's own defaults
         * stay in place.
         */
        @JvmStatic
        fun start(activity: Activity) {
            val intent = Intent(activity, FbAutoLoginActivity::class.java)
            activity.startActivityForResult(intent, FB_LOGIN_REQUEST)
        }

        fun start(
            activity: Activity,
            fbAutoLoginStyleSetting: FbAutoLoginStyleSetting = FbAutoLoginStyleSetting.Builder().build()
        ) {
            // The setting is nested in its own Bundle under BUNDLE_KEY; initView reads it back
            // with the same two keys in the same order.
            val bundle = Bundle()
            bundle.putParcelable(
                FB_AUTO_LOGIN_STYLE_SETTING_KEY,
                fbAutoLoginStyleSetting
            )

            val intent = Intent(activity, FbAutoLoginActivity::class.java)

            intent.putExtra(BUNDLE_KEY, bundle)

            activity.startActivityForResult(intent, FB_LOGIN_REQUEST)
        }
    }

    private lateinit var binding: ActivityFbAutoLoginBinding

    private val TAG = "FbAutoLoginActivity"

    /**
     * Built on first access, which is the listener assignment in onCreate. The activity fills the
     * first two arguments and the Facebook provider slot; every other argument comes from the Koin
     * scope, with Setting looked up under the BACKEND2_SETTING qualifier.
     */
    private val loginModule: LoginModule by lazy {
        val setting = getKoinScope().get<Setting>(BACKEND2_SETTING)
        LoginModule(
            this,
            this,
            getKoinScope().get<AddAaidProvider>(),
            getKoinScope().get<AddMemberTokenProvider>(),
            getKoinScope().get<LoginProvider>(),
            getKoinScope().get<AutoLoginProvider>(),
            // this activity also acts as the Facebook login provider
            this,
            getKoinScope().get<MemberProfileProvider>(),
            getKoinScope().get<AuthProvider>(),
            setting
        )
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        binding = ActivityFbAutoLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()

        // Assigned before fbLogin is launched below, so the completion callback already has a
        // receiver.
        loginModule.loginManager.onLoginResultListener = object : OnLoginResultListener {
            override fun onLoginSuccessResult(resultInfo: LoginResultInfo) {
            }

            override fun onNewGoToRegistryPage() {
            }

            override fun onHomeGoToRegistry() {
            }

            override fun onHomeGoToLogin() {
            }

            override fun onGoToForgotPassword() {
            }

            override fun onFirstGoToBlankLoginPage() {
            }

            override fun onFirstUseApp() {
            }

            override fun onLoginComplete(
                type: LoginType,
                isSuccess: Boolean,
                error: ErrorCode?,
                apiAction: ApiAction?
            ) {
                // On failure no result is set, so a caller that later sees the user back out gets
                // the default RESULT_CANCELED.
                if (isSuccess) {
                    setResult(Activity.RESULT_OK)

                    finish()
                } else {
                    Log.e(TAG, "onLogin Error:$error")
                }
            }

            // The listener is also Parcelable, but it reports no special contents and writes no
            // fields.
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(
                dest: Parcel,
                flags: Int
            ) {
            }

        }

        // fbLogin runs as a coroutine in lifecycleScope, so it is cancelled if the activity is
        // destroyed first.
        lifecycleScope.launch {
            loginModule.fbLogin()
        }
    }

    private fun initView() {
        // Missing when the activity was opened through start(activity), which leaves all styling
        // at layout defaults.
        val bundle = intent.getBundleExtra(BUNDLE_KEY) ?: return

        // A missing value or one of another type falls back to a default-built setting.
        val setting = bundle.getParcelable<Parcelable>(FB_AUTO_LOGIN_STYLE_SETTING_KEY)
                as? FbAutoLoginStyleSetting
            ?: FbAutoLoginStyleSetting.Builder()
                .build()

        setting.backgroundColor?.let {
            // This return leaves initView itself, not just the let block. For example, with
            // backgroundColor 0 and loadingImg set, neither backgroundSrc nor loadingImg is
            // applied.
            if (it == 0) return
            binding.backgroundImageView.setBackgroundColor(it)
        }
        setting.backgroundSrc?.let {
            if (it == 0) return
            binding.backgroundImageView.setImageResource(it)
        }
        setting.loadingImg?.let {
            if (it == 0) return
            binding.fbLoginImageView.setImageResource(it)
        }
        setting.loadingProgressBarResource?.let {

        }
    }

    /**
     * These IDoWithLogin hooks are empty, so LoginModule's requests to show dialogs, toggle
     * loading or start activities have no visible effect on this screen.
     */
    override fun showCustomDialog(
        code: EventCode,
        apiAction: ApiAction
    ) {

    }

    override fun startLoading() {

    }

    override fun closeLoading() {

    }

    override fun startActivityIntent(intent: Intent) {

    }
}
