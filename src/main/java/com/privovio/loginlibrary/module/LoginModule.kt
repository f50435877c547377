/*
 * Drives every member sign-in path (email, cellphone, guest, Facebook, Google and automatic
 * re-login) from the network call through to handing off the result. Each public entry point runs
 * inside singleLoginFlow, which lets only one flow run at a time. The flow calls a LoginManager
 * method and, on success, goes through loginSuccessAction or autoLogin's success branch to
 * sendAllRequest. That runs the follow-up profile, account and authorization requests, then
 * getAllApiResponseAction saves display data, logs events and notifies listeners. Shared state is
 * the isLogin guard, the lazily built memberProfileCache and the
 * LoginLibrarySharedPreferenceManager resolved from Koin.
 */
package com.privovio.loginlibrary.module

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatActivity
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.loginlibrary.di.LOGIN_MEMBER_PROFILE_SHARED_PREF_NAMED
import com.privovio.loginlibrary.module.cache.LoginCacheDatabase
import com.privovio.loginlibrary.module.cache.LoginInfoEntity
import com.privovio.loginlibrary.module.callback.IDealLoginSuccess
import com.privovio.loginlibrary.module.callback.IDoWithLogin
import com.privovio.loginlibrary.module.callback.OnLoginFlowResult
import com.privovio.loginlibrary.module.callback.idling.FetchIdingResource
import com.privovio.loginlibrary.module.log.LoggerAdapter
import com.privovio.loginlibrary.module.manager.AuthManager
import com.privovio.loginlibrary.module.manager.ForgotPasswordManager
import com.privovio.loginlibrary.module.manager.LoginManager
import com.privovio.loginlibrary.module.manager.MemberProfileManager
import com.privovio.loginlibrary.module.manager.RegisterManager
import com.privovio.loginlibrary.module.provider.rule.AddAaidProvider
import com.privovio.loginlibrary.module.provider.rule.AddMemberTokenProvider
import com.privovio.loginlibrary.module.provider.rule.AuthProvider
import com.privovio.loginlibrary.module.provider.rule.AutoLoginProvider
import com.privovio.loginlibrary.module.provider.rule.FaceBookLoginProvider
import com.privovio.loginlibrary.module.provider.rule.LoginProvider
import com.privovio.loginlibrary.module.provider.rule.MemberProfileProvider
import com.privovio.loginlibrary.module.response.LoginResponse
import com.privovio.loginlibrary.module.variable.LoginErrorException
import com.privovio.loginlibrary.module.variable.LoginResultInfo
import com.privovio.loginlibrary.module.variable.event.chinese.LoginFailChinese
import com.privovio.loginlibrary.module.variable.event.english.AutoLogin
import com.privovio.loginlibrary.module.variable.event.english.Login
import com.privovio.loginlibrary.module.variable.event.english.LoginFail
import com.privovio.loginlibrary.module.variable.event.english.Register
import com.privovio.loginlibrary.module.variable.event.english.paramter.Guid
import com.privovio.loginlibrary.module.variable.event.english.paramter.MemberId
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.AuthorizationType
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ErrorCode
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginType
import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import com.privovio.loginlibrary.util.MemberProfileCache
import com.facebook.AccessToken
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import kotlinx.coroutines.CoroutineScope

/**
 * 處理整個會員登入流程
 *
 * @property aaidDataProvider 提供aaid資料給LoginLibrary
 * @property addMemberTokenProvider 提供memberToken資料
 */
class LoginModule @JvmOverloads constructor(
    private val context: Context?,
    var uiResponser: IDoWithLogin? = null,
    internal val aaidDataProvider: AddAaidProvider,
    internal val addMemberTokenProvider: AddMemberTokenProvider,
    loginProvide: LoginProvider,
    autoLoginProvider: AutoLoginProvider,
    private val fbLoginProvider: FaceBookLoginProvider,
    memberProfileProvider: MemberProfileProvider,
    authProvider: AuthProvider,
    private val backendSetting: Setting,
    internal val onLoginResult: OnLoginFlowResult? = null
) : KoinComponent {

    /**
     * When set, getAllApiResponseAction passes the context and LoginResultInfo here instead of
     * starting redirectIntent and finishing the activity.
     */
    var iDealLoginSuccess: IDealLoginSuccess? = null

    /**
     * Assigned and read only inside debugRun blocks.
     */
    lateinit var idleResource: FetchIdingResource
    /**
     * Guard for singleLoginFlow: true while a flow runs, so a second entry call returns without
     * doing anything. It is also cleared early by getAllApiResponseAction and
     * migrateAuthTokenAutoLogin.
     */
    var isLogin = false
        private set(value) {
            debugRun { idleResource.doneFetching() }
            field = value
        }

    /**
     * Null when the context is not an AppCompatActivity; then the runOnUiThread error blocks and
     * finish() are skipped.
     */
    private val activity
        get() = (context as? AppCompatActivity?)

    /**
     * Performs the per-type network logins; its onLoginResultListener receives both
     * onLoginSuccessResult and onLoginComplete.
     */
    val loginManager = LoginManager(loginProvide, autoLoginProvider)
    val authManager = AuthManager(backendSetting, authProvider)
    /**
     * Built on first access, which happens on a success path; the SharedPreferences instance comes
     * from Koin under the named member-profile qualifier.
     */
    val memberProfileCache by lazy {
        val memberProfileSharedPref = get<SharedPreferences>(
            LOGIN_MEMBER_PROFILE_SHARED_PREF_NAMED
        )
        MemberProfileCache(
            memberProfileSharedPref,
            MemberProfileManager(memberProfileProvider)
        )
    }
    /**
     * Started through uiResponser when no iDealLoginSuccess is set, just before the activity is
     * finished.
     */
    var redirectIntent = Intent()
    val forgotPasswordManager = ForgotPasswordManager()
    val registerManager = RegisterManager()

    /**
     * Each (type, subjectId) pair becomes one parallel requestAuthorization call in
     * sendAllNeedWaitRequest; e.g. {A: [1, 2], B: [3]} gives three calls. An empty map leaves only
     * the profile and account requests.
     */
    var authorizationTypeWithSubjectIds: Map<AuthorizationType, List<Long>> = mutableMapOf()

    /**
     * Held only around the check-and-set of isLogin, not while the block runs, so two callers
     * cannot both pass the check.
     */
    private val loginMutex = Mutex()

    /**
     * Resolved from Koin on every access rather than cached in a field.
     */
    private val loginLibrarySharedPreference: LoginLibrarySharedPreferenceManager
        get() = getKoin().get()

    /**
     * Returns at once if a flow is already marked running. The finally resets isLogin even when
     * block throws or is cancelled. A nested call from inside block is rejected unless isLogin was
     * cleared first, which migrateAuthTokenAutoLogin relies on.
     */
    private suspend fun singleLoginFlow(block: suspend () -> Unit) {
        loginMutex.withLock {
            if (isLogin) return
            isLogin = true
        }

        try {
            block()
        } finally {
            loginMutex.withLock { isLogin = false }
        }
    }

    /**
     * idleResource is initialised only through debugRun, so any use of it also goes through
     * debugRun.
     */
    init {
        debugRun { idleResource = FetchIdingResource() }
    }

    /**
     * Email login. On success the account is marked non-guest and the credentials are remembered.
     * On a LoginErrorException the account and password are written to the login cache database
     * before the error is shown. Any other failure ends the flow with no UI or listener call.
     */
    suspend fun login(account: String, password: String) {
        singleLoginFlow {
            val loginContext: Context = context ?: return@singleLoginFlow
            uiResponser?.startLoading()
            // Opened before the request so the failure branch can insert without a suspension
            // point in between.
            val dao = LoginCacheDatabase.getInstance(loginContext).loginInfoDao()

            loginManager.login(account, password, loginContext).fold(
                onSuccess = {
                    loginLibrarySharedPreference.guest = false
                    rememberUserAccountAndPassword(account, password)
                    loginSuccessAction(it, LoginType.EMAIL)
                    onLoginResult?.onLoginSuccess(LoginType.EMAIL)
                },
                onFailure = {
                    if (it !is LoginErrorException) return@singleLoginFlow
                    val errorEntity = LoginInfoEntity.create(account, password)
                    dao.insert(errorEntity)
                    uiResponser?.showCustomDialog(it.eventCode, it.apiAction)
                    uiResponser?.closeLoading()
                    onLoginResult?.onLoginError(LoginType.EMAIL, it.eventCode, it.apiAction)
                }
            )
        }
    }

    /**
     * Guest login with an external id token. The member id comes from backendSetting's identity
     * token, and an unparseable value becomes 0. The dialog always uses ANONYMOUS_REGISTER_FAILED,
     * while onLoginError receives the exception's own eventCode.
     */
    suspend fun anonymousLogin(idToken: String) {
        singleLoginFlow {
            val loginContext: Context = context ?: return@singleLoginFlow
            uiResponser?.startLoading()

            loginManager.getAnonymousAccount(idToken, loginContext).fold(
                onSuccess = {
                    loginLibrarySharedPreference.guest = true
                    val response = LoginResponse(backendSetting.identityToken.memberId.toIntOrNull() ?: 0)
                    loginSuccessAction(response, LoginType.GUEST)
                    onLoginResult?.onLoginSuccess(LoginType.GUEST)
                },
                onFailure = {
                    if (it !is LoginErrorException) return@singleLoginFlow
                    uiResponser?.showCustomDialog(EventCode.ANONYMOUS_REGISTER_FAILED, it.apiAction)
                    uiResponser?.closeLoading()
                    onLoginResult?.onLoginError(LoginType.GUEST, it.eventCode, it.apiAction)
                }
            )
        }
    }

    /**
     * Guest login using account and password through the cellphone endpoint. The result is still
     * treated as GUEST, and the credentials are not remembered.
     */
    suspend fun anonymousLogin(account: String, password: String) {
        singleLoginFlow {
            val loginContext: Context = context ?: return@singleLoginFlow
            uiResponser?.startLoading()

            loginManager.cellphoneLogin(account, password, loginContext).fold(
                onSuccess = {
                    loginLibrarySharedPreference.guest = true
                    loginSuccessAction(it, LoginType.GUEST)
                    onLoginResult?.onLoginSuccess(LoginType.GUEST)
                },
                onFailure = {
                    if (it !is LoginErrorException) return@singleLoginFlow
                    uiResponser?.showCustomDialog(EventCode.ANONYMOUS_REGISTER_FAILED, it.apiAction)
                    uiResponser?.closeLoading()
                    onLoginResult?.onLoginError(LoginType.GUEST, it.eventCode, it.apiAction)
                }
            )
        }
    }

    /**
     * Converts the provider's callback API into a Boolean: the success callback resumes with true,
     * the error callback with false. Thrown exceptions other than cancellation also count as
     * false.
     */
    suspend fun fbLogin() {
        singleLoginFlow {
            val isFbLoginSuccess = try {
                suspendCancellableCoroutine<Boolean> { cont ->
                    fbLoginProvider.fbLogin(
                        { cont.resume(true) },
                        { _, _, _ -> cont.resume(false) }
                    )
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so the caller's cancellation propagates and
                // singleLoginFlow's finally still clears isLogin.
                if (e is CancellationException) throw e
                false
            }
            // On a provider failure nothing else happens; loading has not been started yet, since
            // only fbLoginRequest starts it.
            if (!isFbLoginSuccess) return@singleLoginFlow
            fbLoginRequest()
        }
    }

    /**
     * Runs inside fbLogin's guarded block. response.isNewUser chooses FACEBOOK_LOGIN or
     * FACEBOOK_REGISTER, and that choice later selects the branch in getAllApiResponseAction.
     */
    private suspend fun fbLoginRequest() {
        val loginContext: Context = context ?: return
        uiResponser?.startLoading()

        loginManager.fbLoginRequest(loginContext).fold(
            onSuccess = { response ->
                loginLibrarySharedPreference.guest = false

                if (!response.isNewUser) {
                    //Login success flow.
                    loginSuccessAction(response, LoginType.FACEBOOK_LOGIN)
                    onLoginResult?.onLoginSuccess(LoginType.FACEBOOK_LOGIN)
                } else {
                    //Register success flow.
                    loginSuccessAction(response, LoginType.FACEBOOK_REGISTER)
                    onLoginResult?.onLoginSuccess(LoginType.FACEBOOK_REGISTER)
                }
            },
            onFailure = { throwable ->
                if (throwable is LoginErrorException) {
                    uiResponser?.showCustomDialog(throwable.eventCode, throwable.apiAction)
                    onLoginResult?.onLoginError(LoginType.FACEBOOK_LOGIN, throwable.eventCode, throwable.apiAction)
                }

                uiResponser?.closeLoading()
            }
        )
    }

    /**
     * Runs loginWithGoogleResult under the single-flow guard.
     */
    suspend fun loginWithGoogle(result: Result<String>) {
        singleLoginFlow { loginWithGoogleResult(result) }
    }

    /**
     * Has no guard of its own. isNewUser picks GOOGLE_LOGIN or GOOGLE_REGISTER. On failure,
     * loading is closed before the dialog, unlike the email and cellphone paths.
     */
    internal suspend fun loginWithGoogleRequest(idToken: String) {
        val loginContext: Context = context ?: return
        uiResponser?.startLoading()

        loginManager.loginWithGoogleToken(loginContext, idToken).fold(
            onSuccess = { response ->
                loginLibrarySharedPreference.guest = false

                if (!response.isNewUser) {
                    loginSuccessAction(response, LoginType.GOOGLE_LOGIN)
                    onLoginResult?.onLoginSuccess(LoginType.GOOGLE_LOGIN)
                } else {
                    loginSuccessAction(response, LoginType.GOOGLE_REGISTER)
                    onLoginResult?.onLoginSuccess(LoginType.GOOGLE_REGISTER)
                }
            },
            onFailure = { throwable ->
                uiResponser?.closeLoading()
                if (throwable is LoginErrorException) {
                    uiResponser?.showCustomDialog(throwable.eventCode, throwable.apiAction)
                    onLoginResult?.onLoginError(LoginType.GOOGLE_LOGIN, throwable.eventCode, throwable.apiAction)
                }
            }
        )
    }

    /**
     * Same shape as login(), including caching failed credentials, but it leaves the guest flag
     * unchanged.
     */
    suspend fun cellphoneLogin(account: String, password: String) {
        singleLoginFlow {
            val loginContext: Context = context ?: return@singleLoginFlow
            uiResponser?.startLoading()
            val dao = LoginCacheDatabase.getInstance(loginContext).loginInfoDao()

            loginManager.cellphoneLogin(account, password, loginContext).fold(
                onSuccess = {
                    rememberUserAccountAndPassword(account, password)
                    loginSuccessAction(it, LoginType.CELLPHONE)
                    onLoginResult?.onLoginSuccess(LoginType.CELLPHONE)
                },
                onFailure = {
                    if (it !is LoginErrorException) return@singleLoginFlow
                    val errorEntity = LoginInfoEntity.create(account, password)
                    dao.insert(errorEntity)
                    uiResponser?.showCustomDialog(it.eventCode, it.apiAction)
                    uiResponser?.closeLoading()
                    onLoginResult?.onLoginError(LoginType.CELLPHONE, it.eventCode, it.apiAction)
                }
            )
        }
    }

    /**
     * Re-login from stored tokens. On success it skips loginSuccessAction, so latestLoginType is
     * not overwritten. It maps the stored type to its AUTO_ variant with getAutoLoginType and runs
     * sendAllRequest. onLoginSuccess(AUTO) fires only after sendAllRequest returns.
     */
    suspend fun autoLogin(errorCallback: () -> Unit) {
        singleLoginFlow {
            uiResponser?.startLoading()

            // This check comes after startLoading, so a null context returns with loading still
            // shown.
            val loginContext: Context = context ?: return@singleLoginFlow

            loginManager.autoLogin(loginContext).fold(
                onSuccess = {
                    loginLibrarySharedPreference.isLastTimeIsFirstUseApp = false

                    val memberId = backendSetting.identityToken.memberId.toIntOrNull() ?: 0

                    memberProfileCache.update(MemberProfileCache.Update.Login(memberId))
                    val type = LoginType.getAutoLoginType(loginLibrarySharedPreference.latestLoginType.value)
                    sendAllRequest(type, errorCallback)
                    onLoginResult?.onLoginSuccess(LoginType.AUTO)
                },
                onFailure = {
                    if (it !is LoginErrorException) return@singleLoginFlow
                    val loginType = loginLibrarySharedPreference.latestLoginType
                    autoLoginFailed(loginType, it.eventCode, it.apiAction, errorCallback)
                }
            )
        }
    }

    /**
     * Handles an auto-login failure, either by re-logging in with stored credentials once or by
     * showing the error.
     */
    private suspend fun autoLoginFailed(
        latestLoginType: LoginType,
        eventCode: EventCode,
        apiAction: ApiAction,
        errorCallback: (() -> Unit)? = null
    ) {
        // isNeedAuthTokenMigration is a one-shot flag: it is cleared before any attempt, so a
        // migration is tried at most once even if it fails again.
        val manager = loginLibrarySharedPreference
        val isHotFix = manager.isNeedAuthTokenMigration
        if (isHotFix) {
            manager.isNeedAuthTokenMigration = false
        }

        // Both conditions are needed; e.g. a stored FACEBOOK_LOGIN type with the flag set falls to
        // the error branch.
        if (isHotFix && latestLoginType.canMigrateFromLoginType()) {
            migrateAuthTokenAutoLogin(manager, latestLoginType)
        } else {
            activity?.runOnUiThread {
                errorCallback?.invoke()
                // NOT_ACTION suppresses the dialog, but errorCallback and closeLoading still run.
                if (eventCode.code != EventCode.NOT_ACTION.code) {
                    // 顯示錯誤 Dialog
                    uiResponser?.showCustomDialog(eventCode, apiAction)
                }
                // 關閉 loading 效果
                uiResponser?.closeLoading()
            }
            onLoginResult?.onLoginError(LoginType.AUTO, eventCode, apiAction)
        }
    }

    /**
     * Only credential- or guest-based types can be replayed; Facebook and Google types need user
     * interaction.
     */
    private fun LoginType.canMigrateFromLoginType(): Boolean {
        return when (this) {
            LoginType.AUTO,
            LoginType.EMAIL,
            LoginType.AUTO_EMAIL,
            LoginType.CELLPHONE,
            LoginType.AUTO_CELLPHONE,
            LoginType.GUEST -> true
            else -> false
        }
    }

    /**
     * Still runs inside autoLogin's singleLoginFlow. Clearing isLogin lets the nested login,
     * cellphoneLogin or anonymousLogin call pass its own guard instead of returning at once.
     */
    private suspend fun migrateAuthTokenAutoLogin(
        manager: LoginLibrarySharedPreferenceManager,
        latestLoginType: LoginType
    ) {
        // 設定回 isLogin = false
        isLogin = false
        when (latestLoginType) {
            LoginType.AUTO, LoginType.EMAIL, LoginType.AUTO_EMAIL -> {
                login(manager.userAccount, manager.userPassword)
            }
            LoginType.CELLPHONE, LoginType.AUTO_CELLPHONE -> {
                cellphoneLogin(manager.userAccount, manager.userPassword)
            }
            LoginType.GUEST -> {
                // The guest flag is set before the anonymous token is fetched. Any exception from
                // fetching it or from anonymousLogin is reported as an AUTO DEFAULT_ERROR.
                loginLibrarySharedPreference.guest = true
                try {
                    anonymousLogin(ThirdPartyAnonymousLoginImpl().login())
                } catch (e: Exception) {
                    onLoginResult?.onLoginError(LoginType.AUTO, EventCode.DEFAULT_ERROR, ApiAction.DEFAULT)
                }
            }
            else -> {
                // Reached only with a type outside canMigrateFromLoginType, which the caller
                // already filters out.
                onLoginResult?.onLoginError(LoginType.AUTO, EventCode.DEFAULT_ERROR, ApiAction.DEFAULT)
            }
        }
    }

    /**
     * The account is always stored. The password is stored only when remembering is enabled;
     * otherwise it is overwritten with an empty string, which also clears an earlier remembered
     * one.
     */
    private fun rememberUserAccountAndPassword(account: String, password: String) {
        loginLibrarySharedPreference.userAccount = account
        loginLibrarySharedPreference.userPassword = if (loginLibrarySharedPreference.isNeedRememberPassword) password else ""
    }

    /**
     * A null memberPk only closes loading; the type is not saved and no follow-up requests run.
     * Callers still fire onLoginSuccess afterwards.
     */
    private suspend fun loginSuccessAction(response: LoginResponse, type: LoginType) {
        val memberId = response.memberPk ?: return failDefaultAction()

        // Saved before sendAllRequest so the next autoLogin can map it with getAutoLoginType.
        loginLibrarySharedPreference.latestLoginType = type

        memberProfileCache.update(MemberProfileCache.Update.Login(memberId))

        sendAllRequest(type)
    }

    /**
     * Runs on the Main dispatcher. It waits for the required requests, starts the background ones,
     * signals onReadyForMemberInfo, then finishes the flow. Any non-cancellation failure shows a
     * dialog; e.g. an IOException has no codes, so it falls back to DEFAULT_ERROR and
     * ApiAction.DEFAULT.
     */
    private suspend fun sendAllRequest(
        loginType: LoginType,
        errorCallback: (() -> Unit)? = null
    ) = withContext(Dispatchers.Main) {
        try {
            sendAllNeedWaitRequest()
            sendNoNeedWaitRequest(this)
            onLoginResult?.onReadyForMemberInfo(loginType)
            getAllApiResponseAction(loginType)
        } catch (exception: Exception) {
            if (exception is CancellationException) throw exception
            val eventCode = (exception as? LoginErrorException)?.eventCode ?: EventCode.DEFAULT_ERROR
            val apiAction = (exception as? LoginErrorException)?.apiAction ?: ApiAction.DEFAULT
            activity?.runOnUiThread {
                errorCallback?.invoke()
                // 顯示錯誤 Dialog
                uiResponser?.showCustomDialog(eventCode, apiAction)
                // 關閉 loading 效果
                uiResponser?.closeLoading()
            }
            onLoginResult?.onErrorForMemberInfo(loginType, eventCode, apiAction)
        }
    }

    /**
     * coroutineScope makes these calls one unit: the first failure cancels the remaining siblings,
     * and awaitAll rethrows it into sendAllRequest's catch.
     */
    private suspend fun sendAllNeedWaitRequest() = coroutineScope {

        // 依權限類型請求所有子權限
        val authDeferred = authorizationTypeWithSubjectIds.map { (key, subjectIdList) ->
            subjectIdList.map { subjectId ->
                async { requestAuthorization(key, subjectId) }
            }
        }.flatten()

        // 其他初始化 api
        val initDeferred = mutableListOf<Deferred<*>>(
            async { updateMemberProfile() },
            async { updateAccountInfo() }
        )

        initDeferred.addAll(authDeferred)
        initDeferred.awaitAll()
    }

    /**
     * Launched in sendAllRequest's withContext scope, which waits for its children before
     * returning. On the Main dispatcher the job is queued, so it starts after the synchronous code
     * that follows. NonCancellable lets the inner call finish even if that scope is cancelled.
     */
    private fun sendNoNeedWaitRequest(coroutineScope: CoroutineScope) {
        coroutineScope.launch {
            withContext(NonCancellable) {
                sendNoNeedWaitRequest()
            }
        }
    }

    private fun failDefaultAction() {
        uiResponser?.closeLoading()
    }

    /**
     * Completes a successful flow. It records nowLoginType, builds LoginResultInfo from the auth
     * cache and profile, sets the display account and uid per type, logs an event, notifies
     * listeners, then hands off or redirects and closes loading.
     */
    private fun getAllApiResponseAction(loginType: LoginType) {
        val loginContext = context ?: return failDefaultAction()

        loginLibrarySharedPreference.nowLoginType = loginType

        // runBlocking blocks the calling thread, here Main, until each auth call returns.
        val (authType, expiredTime) = runBlocking { authManager.getAuthTypeAndExpiredTime() }

        val allAuth = runBlocking { authManager.getAllAuthFromCache() }

        // memberProfileCache.data is read after updateMemberProfile has completed in
        // sendAllNeedWaitRequest.
        val loginResultInfo = LoginResultInfo(loginType, memberProfileCache.data, authType, expiredTime, allAuth)

        // Fallback display labels for when the profile carries no email for that provider.
        val facebookAccount = "Facebook帳號"
        val googleAccount = "Google帳號"

        // Account on setting show
        when (loginResultInfo.loginType) {
            // Credential-based types show the remembered account and clear the uid. Direct logins
            // log member id and guid; the AUTO_ variants log without them.
            LoginType.EMAIL -> {
                loginLibrarySharedPreference.showAccount = loginLibrarySharedPreference.userAccount
                loginLibrarySharedPreference.showUid = ""

                // log SDK
                LoggerAdapter.logEvent(Login.successByEmail(MemberId(backendSetting.identityToken.memberId), Guid(backendSetting.identityToken.memberGuid)))
            }
            LoginType.AUTO_EMAIL -> {
                loginLibrarySharedPreference.showAccount = loginLibrarySharedPreference.userAccount
                loginLibrarySharedPreference.showUid = ""
                // log SDK
                LoggerAdapter.logEvent(AutoLogin.successByEmail())

            }
            LoginType.CELLPHONE -> {
                loginLibrarySharedPreference.showAccount = loginLibrarySharedPreference.userAccount
                loginLibrarySharedPreference.showUid = ""
                // log SDK
                LoggerAdapter.logEvent(Login.successByMobile(MemberId(backendSetting.identityToken.memberId), Guid(backendSetting.identityToken.memberGuid)))
            }
            LoginType.AUTO_CELLPHONE -> {
                loginLibrarySharedPreference.showAccount = loginLibrarySharedPreference.userAccount
                loginLibrarySharedPreference.showUid = ""
                // log SDK
                LoggerAdapter.logEvent(AutoLogin.successByMobile())
            }
            // Guest branches leave showUid unchanged, so any earlier value stays.
            LoginType.GUEST -> {
                loginLibrarySharedPreference.showAccount = "訪客"
                // log SDK
                LoggerAdapter.logEvent(Login.successByGuest(MemberId(backendSetting.identityToken.memberId), Guid(backendSetting.identityToken.memberGuid)))

            }
            // The uid comes from the Facebook SDK's current access token and is left unchanged
            // when there is no token.
            LoginType.FACEBOOK_LOGIN -> {
                loginLibrarySharedPreference.showAccount = memberProfileCache.data.fbEmail ?: facebookAccount
                AccessToken.getCurrentAccessToken()?.userId?.let {
                    loginLibrarySharedPreference.showUid = it
                }

                // log SDK
                LoggerAdapter.logEvent(Login.successByFacebook(MemberId(backendSetting.identityToken.memberId), Guid(backendSetting.identityToken.memberGuid)))

            }
            LoginType.FACEBOOK_REGISTER -> {
                loginLibrarySharedPreference.showAccount = memberProfileCache.data.fbEmail ?: facebookAccount
                AccessToken.getCurrentAccessToken()?.userId?.let {
                    loginLibrarySharedPreference.showUid = it
                }
                // Only the Facebook registration path notifies the register listener.
                registerManager.onRegisterResultListener?.onRegisterFacebookSuccess()
                // log SDK
                LoggerAdapter.logEvent(Register.successByFacebook(MemberId(backendSetting.identityToken.memberId), Guid(backendSetting.identityToken.memberGuid)))

            }
            LoginType.AUTO_FACEBOOK -> {
                loginLibrarySharedPreference.showAccount = memberProfileCache.data.fbEmail ?: facebookAccount
                AccessToken.getCurrentAccessToken()?.userId?.let {
                    loginLibrarySharedPreference.showUid = it
                }
                // log SDK

                LoggerAdapter.logEvent(AutoLogin.successByFacebook())

            }
            LoginType.AUTO_GUEST -> {
                loginLibrarySharedPreference.showAccount = "訪客"
                // log SDK
                LoggerAdapter.logEvent(AutoLogin.successByGuest())
            }
            // The logged event follows identityToken.isNewUser, not the login type. An empty
            // loginEmail falls back to the Google label.
            LoginType.GOOGLE_REGISTER, LoginType.GOOGLE_LOGIN -> {
                loginLibrarySharedPreference.showAccount = memberProfileCache.data.loginEmail.ifEmpty {
                    googleAccount
                }
                loginLibrarySharedPreference.showUid = ""
                if (!backendSetting.identityToken.isNewUser) {
                    LoggerAdapter.logEvent(
                        Login.successByGoogle(
                            MemberId(backendSetting.identityToken.memberId),
                            Guid(backendSetting.identityToken.memberGuid)
                        )
                    )
                } else {
                    LoggerAdapter.logEvent(
                        Register.successByGoogle(
                            MemberId(backendSetting.identityToken.memberId),
                            Guid(backendSetting.identityToken.memberGuid)
                        )
                    )
                }
            }
            LoginType.AUTO_GOOGLE -> {
                loginLibrarySharedPreference.showAccount = memberProfileCache.data.loginEmail.ifEmpty {
                    googleAccount
                }
                loginLibrarySharedPreference.showUid = ""

                LoggerAdapter.logEvent(AutoLogin.successByGoogle())
            }
            else -> {
                // Other.

            }
        }
        // Passes null codes, so notifyLoginResult logs no failure events.
        notifyLoginResult(loginType, true, null, null)

        loginManager.onLoginResultListener?.onLoginSuccessResult(loginResultInfo)

        // Cleared before the handoff so a flow started from dealLoginSuccess or the next screen is
        // not rejected; singleLoginFlow's finally clears it again.
        isLogin = false
        // With a handler set, the module does not redirect or finish the activity itself.
        iDealLoginSuccess?.let {
            iDealLoginSuccess?.dealLoginSuccess(loginContext, loginResultInfo)
        } ?: run {
            // Close login module logic.
            uiResponser?.startActivityIntent(redirectIntent)
            activity?.finish()
        }
        uiResponser?.closeLoading()
        debugRun { idleResource.doneFetching() }
    }

    /**
     * Failure events are logged only when both codes are present and the error is not
     * LOGIN_CANCEL. For example, (EMAIL, false, LOGIN_CANCEL, action) logs nothing, but
     * onLoginComplete still fires.
     */
    internal fun notifyLoginResult(
        loginType: LoginType,
        isSuccess: Boolean,
        errorCode: ErrorCode?,
        apiAction: ApiAction?
    ) {
        if (apiAction != null && errorCode != null && errorCode != ErrorCode.LOGIN_CANCEL) {
            LoggerAdapter.logEvent(LoginFail(apiAction, errorCode))
            LoggerAdapter.logEvent(LoginFailChinese(apiAction, errorCode))
        }
        loginManager.onLoginResultListener?.onLoginComplete(loginType, isSuccess, errorCode, apiAction)
    }

    // Debug-only hook; the given action is not run.
    private fun debugRun(action: () -> Unit) {}

}
