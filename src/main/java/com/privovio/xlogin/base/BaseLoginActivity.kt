/*
 * An abstract login screen base that builds a LoginModule from Koin-provided providers, checks an
 * existing session and starts token polling in onCreate, and offers entry points for intent,
 * Google, Facebook and guest login. Every success path ends in XLoginHelper.update() followed by
 * the subclass's loginSuccessCallback. Failures go to loginFailCallback, or to
 * autoLoginFailCallback after a logout. The activity passes itself to LoginModule several times,
 * so module events come back through dealLoginSuccess, onLoginError and onLoginSuccess. Subclasses
 * supply the three abstract callbacks; the loading, dialog and member-info hooks are left empty.
 */
package com.privovio.xlogin.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.loginlibrary.module.IsLatestPolling
import com.privovio.loginlibrary.module.LoginModule
import com.privovio.loginlibrary.module.TokenRefreshing
import com.privovio.loginlibrary.module.callback.FbCallbackActivity
import com.privovio.loginlibrary.module.callback.IDealLoginSuccess
import com.privovio.loginlibrary.module.callback.IDoWithLogin
import com.privovio.loginlibrary.module.callback.OnLoginFlowResult
import com.privovio.loginlibrary.module.provider.rule.AddAaidProvider
import com.privovio.loginlibrary.module.provider.rule.AddMemberTokenProvider
import com.privovio.loginlibrary.module.provider.rule.AuthProvider
import com.privovio.loginlibrary.module.provider.rule.AutoLoginProvider
import com.privovio.loginlibrary.module.provider.rule.LoginProvider
import com.privovio.loginlibrary.module.provider.rule.MemberProfileProvider
import com.privovio.loginlibrary.module.service.base.GetServiceContract
import com.privovio.loginlibrary.module.service.base.ServiceManager
import com.privovio.loginlibrary.module.usecase.login.googlesignin.GoogleSignInUseCaseImpl
import com.privovio.loginlibrary.module.variable.LoginResultInfo
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginType
import com.privovio.loginlibrary.util.LoginHelper
import com.privovio.xlogin.XLoginHelper
import com.privovio.xlogin.base.setting.FbAutoLoginStyleSetting
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.koin.android.ext.android.getKoinScope
import org.koin.java.KoinJavaComponent

abstract class BaseLoginActivity : FbCallbackActivity(), ServiceManager, IDoWithLogin,
    IDealLoginSuccess, OnLoginFlowResult {
    val TAG: String = "BaseLoginActivity"
    /**
     * Lazy, so the use case is created only on the first Google login or on a matching activity
     * result.
     */
    private val googleSignInUseCaseImpl: GoogleSignInUseCaseImpl by lazy { GoogleSignInUseCaseImpl() }

    /**
     * Lazy, so no Koin lookups happen until first use: auto-login for a logged-in user, Google
     * login or guest login. The positional arguments, including the four uses of this, must keep
     * LoginModule's constructor order.
     */
    val loginModule: LoginModule by lazy {
        // Only Setting is resolved by the BACKEND2_SETTING qualifier; the providers below are
        // resolved by type alone from the activity's Koin scope.
        val setting: Setting = getKoinScope().get(BACKEND2_SETTING, null)
        val addAaidProvider: AddAaidProvider = getKoinScope().get(null, null)
        val addMemberTokenProvider: AddMemberTokenProvider = getKoinScope().get(null, null)
        val loginProvider: LoginProvider = getKoinScope().get(null, null)
        val autoLoginProvider: AutoLoginProvider = getKoinScope().get(null, null)
        val memberProfileProvider: MemberProfileProvider = getKoinScope().get(null, null)
        val authProvider: AuthProvider = getKoinScope().get(null, null)
        LoginModule(
                this,
                this,
                addAaidProvider,
                addMemberTokenProvider,
                loginProvider,
                autoLoginProvider,
                this,
                memberProfileProvider,
                authProvider,
                setting, this
                )
    }

    /**
     * Registered in a property initializer because registerForActivityResult must run before the
     * activity is started. A cancelled or non-OK result is ignored and no callback fires.
     */
    private val loginLaunch =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                lifecycleScope.launch {
                    XLoginHelper.update()
                    // Scheduled only after XLoginHelper.update() has returned, so the subclass
                    // sees refreshed login state.
                    launch(Dispatchers.Main) {
                        loginSuccessCallback()
                    }
                }
            }
        }

    abstract fun loginSuccessCallback()

    abstract fun autoLoginFailCallback()

    abstract fun loginFailCallback(errorMessage: String)

    companion object {
        // Matched in onActivityResult to route results to the Google sign-in use case.
        const val GOOGLE_LOGIN_REQUEST_CODE = 100
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both calls only launch coroutines on lifecycleScope, so onCreate returns at once and the
        // work stops when the activity is destroyed.
        autoLogin()
        jwtPolling()
    }

    /**
     * 檢查登入狀態
     */
    private fun autoLogin() {
        // A user who is not logged in gets no auto-login attempt, and neither success nor failure
        // callbacks fire.
        if (XLoginHelper.isLogin()) {
            // Routes auto-login success to dealLoginSuccess, where AUTO login types are only
            // logged.
            loginModule.iDealLoginSuccess = this@BaseLoginActivity
            lifecycleScope.launch {
                // The lambda is the failure path: it clears the session with LoginHelper.logOut
                // before telling the subclass.
                loginModule.autoLogin {
                    Log.e(TAG, "autoLogin fail.")
                    LoginHelper.logOut(this@BaseLoginActivity)
                    autoLoginFailCallback()
                }
            }
        }
    }

    /**
     * 定時檢查 token，需要時更新
     */
    private fun jwtPolling() {
        lifecycleScope.launch {
            // Resolved from the global Koin instance, not from the activity scope that loginModule
            // uses.
            val setting: Setting = KoinJavaComponent.getKoin().get(BACKEND2_SETTING, null)
            val identityProviderWeb: IdentityProviderWeb = KoinJavaComponent.getKoin().get()
            // The lambda is what the poller runs when a refresh is due; it calls refreshJWTToken.
            val isLatestPolling = IsLatestPolling(this@BaseLoginActivity, setting, identityProviderWeb, 1L) {
                refreshJWTToken()
            }
            isLatestPolling.start()
        }
    }

    /**
     * 更新 token
     */
    protected fun refreshJWTToken() {
        // Fire-and-forget: success and failure are only logged, and the subclass gets no callback
        // either way.
        TokenRefreshing(
            context = this@BaseLoginActivity,
            singleUser = false,
            callback = {
                Log.i(TAG, "Refresh token success,")
            },
            errorCallback = { eventCode: EventCode, apiAction: ApiAction ->
                Log.e(TAG, "Refresh token failure: $eventCode")
            }
        ).fire()
    }

    /**
     * The result comes back through loginLaunch, which fires loginSuccessCallback only on
     * RESULT_OK.
     */
    fun startCmLogin(intent: Intent) {
        Log.i(TAG, "startLogin")
        loginLaunch.launch(intent)
    }

    /**
     * google 登入入口
     */
    fun startGoogleLogin() {
        lifecycleScope.launch {
            // isFilterAuthorizedAccounts = false is passed to login, which returns a Result that
            // is read below.
            val result =
                googleSignInUseCaseImpl.login(this@BaseLoginActivity, isFilterAuthorizedAccounts = false)
            // On failure the subclass gets the message before it is logged. On success the whole
            // Result, not only the token, goes to loginModule.loginWithGoogle.
            result.exceptionOrNull()?.let {
                loginFailCallback("Google Login Error = $it.")
                Log.e(TAG, "Google Login Error = $it.")
            } ?: run {
                Log.i(TAG, "idToken received.")
                loginModule.loginWithGoogle(result)
            }
        }
    }

    /**
     * fb 登入入口
     *
     * @param fbAutoLoginStyleSetting 自訂登入畫面
     */
    fun startFbLogin(fbAutoLoginStyleSetting: FbAutoLoginStyleSetting? = null) {
        // A null setting falls back to a style built from a default Builder.
        FbAutoLoginActivity.start(this@BaseLoginActivity, fbAutoLoginStyleSetting ?: FbAutoLoginStyleSetting.Builder().build())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any non-OK result is dropped without logging, whatever its request code.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Google Login handle
                GOOGLE_LOGIN_REQUEST_CODE -> {
                    Log.i(TAG, "onActivityResult GOOGLE_LOGIN_REQUEST_CODE.")
                    googleSignInUseCaseImpl.onActivityResult(requestCode, resultCode, data)
                }
                // Fb Login handle
                101 -> {
                    // The same update-then-callback sequence as the other success paths, run in
                    // one coroutine.
                    Log.i(TAG, "onActivityResult FB Login success.")
                    lifecycleScope.launch {
                        XLoginHelper.update()
                        loginSuccessCallback()
                    }
                }
                else -> {
                    // Unknown request codes with RESULT_OK are only logged.
                    Log.i(TAG, "requestCode = $requestCode.")
                    Log.i(TAG, "resultCode = $resultCode.")
                }
            }
        }

    }

    /**
     * Auto-login types leave the screen open. Any other type finishes the given context with
     * RESULT_OK, but only when it is an AppCompatActivity. For example, AUTO_GOOGLE only logs,
     * while a non-auto type closes the activity and hands RESULT_OK to whoever started it.
     */
    override fun dealLoginSuccess(context: Context, loginResultInfo: LoginResultInfo) {
        Log.i(TAG, "dealLoginSuccess")
        when (loginResultInfo.loginType) {
            LoginType.AUTO,
            LoginType.AUTO_CELLPHONE,
            LoginType.AUTO_EMAIL,
            LoginType.AUTO_FACEBOOK,
            LoginType.AUTO_GOOGLE,
            LoginType.AUTO_GUEST -> {
                Log.i(TAG, "autoLogin success.")
            }
            else -> {
                (context as? AppCompatActivity)?.let {
                    it.setResult(Activity.RESULT_OK, Intent())
                    it.finish()
                }
            }
        }
    }

    /**
     * The LoginModule hooks here and below are deliberately empty, so loading, dialogs, intents
     * and member-info events produce no UI.
     */
    override fun startLoading() {

    }

    override fun closeLoading() {

    }

    override fun startActivityIntent(intent: Intent) {
    }

    override fun showCustomDialog(code: EventCode, apiAction: ApiAction) {
    }

    override fun onReadyForMemberInfo(type: LoginType) {
    }

    override fun onErrorForMemberInfo(
        type: LoginType,
        code: EventCode,
        apiAction: ApiAction
    ) {
    }

    /**
     * 訪客登入
     */
    suspend fun guestLogin(): Result<Boolean> {
        // suspendCoroutine keeps the caller suspended until one Firebase listener branch resumes
        // it. Each branch resumes once, with success or with a failure whose message tells the
        // branches apart.
        return withContext(Dispatchers.IO) {
            suspendCoroutine { coroutine ->
                FirebaseAuth.getInstance().signInAnonymously()
                    .addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            // getIdToken(false) reuses a cached token unless it has expired. A
                            // null user skips to the fail3 branch.
                            task.result.user?.getIdToken(false)?.apply {
                                addOnCompleteListener { realTask ->
                                    if (realTask.isSuccessful) {
                                        realTask.result.token?.let { token ->
                                            lifecycleScope.launch {
                                                // Resumed only after anonymousLogin returns, so the
                                                // caller's success follows the module call.
                                                loginModule.anonymousLogin(token)
                                                coroutine.resume(Result.success(true))
                                            }
                                        } ?: run {
                                            // Reached when the ID token task succeeds but carries
                                            // no token.
                                            coroutine.resume(
                                                Result.failure(
                                                    Exception(
                                                        "Guest login fail1"
                                                    )
                                                )
                                            )
                                        }

                                    } else {
                                        // Reached when fetching the ID token fails.
                                        coroutine.resume(
                                            Result.failure(
                                                Exception(
                                                    "Guest login fail2"
                                                )
                                            )
                                        )
                                    }
                                }
                            } ?: run {
                                // Reached when anonymous sign-in succeeds but result.user is null.
                                coroutine.resume(
                                    Result.failure(
                                        Exception(
                                            "Guest login fail3"
                                        )
                                    )
                                )
                            }
                        } else {
                            // Uses Firebase's own exception when one is present, otherwise a
                            // generic one.
                            coroutine.resume(
                                Result.failure(
                                    task.exception ?: Exception(
                                        "FirebaseAuth signInAnonymously task fail."
                                    )
                                )
                            )
                        }
                    }
            }
        }
    }

    override fun addService(service: GetServiceContract<*, *>) {
        // Services collected here are the ones cancelServices later iterates.
        serviceCollection.add(service)
    }

    override fun cancelServices() {
        // Calls cancelService on each registered service.
        serviceCollection.forEach {
            it.cancelService()
        }
    }

    //#region OnLoginFlowResult
    override fun onLoginError(type: LoginType, code: EventCode, apiAction: ApiAction) {
        Log.i(TAG, "onLoginError:$type")
        // The message carries only type and code.
        loginFailCallback("onLoginError type:$type code:$code")
    }

    override fun onLoginSuccess(type: LoginType) {
        Log.i(TAG, "onLoginSuccess:$type")
        // Mirrors the other success paths, so the subclass is notified after
        // XLoginHelper.update().
        lifecycleScope.launch {
            XLoginHelper.update()
            loginSuccessCallback()
        }
    }
    //#endregion

    override val serviceCollection: MutableList<GetServiceContract<*, *>> = mutableListOf()
}
