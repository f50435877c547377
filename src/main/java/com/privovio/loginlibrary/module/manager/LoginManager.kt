/*
 * Runs each sign-in path (auto, Facebook, Google token, email, cellphone and anonymous) through
 * the injected providers on one coroutine dispatcher. Each method returns the provider's Result
 * unchanged. Only on success does it clear two persisted flags, first use and auth token
 * migration, through LoginLibrarySharedPreferenceManager. Failed attempts leave both flags as they
 * were.
 */
package com.privovio.loginlibrary.module.manager

import android.content.Context
import com.privovio.loginlibrary.module.callback.OnLoginResultListener
import com.privovio.loginlibrary.module.provider.rule.AutoLoginProvider
import com.privovio.loginlibrary.module.provider.rule.LoginProvider
import com.privovio.loginlibrary.module.response.LoginResponse
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginType
import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 登入的Manager
 * @property loginProvider LoginProvider
 * @property autoLoginProvider AutoLoginProvider
 * @property dispatcher CoroutineDispatcher
 * @property loginType LoginType 登入的型態
 * @property onLoginResultListener OnLoginResultListener? 登入的結果回呼
 */
class LoginManager @JvmOverloads constructor(
    private val loginProvider: LoginProvider,
    private val autoLoginProvider: AutoLoginProvider,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    var loginType: LoginType = LoginType.DEFAULT
    var onLoginResultListener: OnLoginResultListener? = null

    /**
     * 自動登入
     *
     * @return Result<Unit>
     */
    suspend fun autoLogin(context: Context): Result<Unit> {
        // withContext moves the provider call and the preference writes onto the dispatcher, which
        // defaults to Dispatchers.Default, and suspends the caller until both finish; an exception
        // thrown inside the block is rethrown to the caller rather than wrapped in the Result.
        return withContext(dispatcher){
            val result = autoLoginProvider.autoLogin()
            // Flags are cleared only when the Result is a success; a failure skips both helpers,
            // so isFirstUseApp stays true and the next attempt still sees a first use.
            if (result.isSuccess){
                // The two helpers touch separate preference keys, so swapping their order does not
                // change the outcome.
                checkIsFirstUseApp(context = context)
                disableAuthTokenMigrationFlag(context = context)
            }
            // The provider's Result is passed back untouched, so the caller sees the same success
            // or failure the provider produced.
            return@withContext result
        }
    }

    /**
     * FB登入
     *
     * @return Result<LoginResponse>
     */
    suspend fun fbLoginRequest(context: Context): Result<LoginResponse> {
        return withContext(dispatcher){
            // Same flow as autoLogin, but the success value is a LoginResponse from the Facebook
            // path.
            val result = loginProvider.facebookLogin()
            if (result.isSuccess){
                checkIsFirstUseApp(context = context)
                disableAuthTokenMigrationFlag(context = context)
            }
            return@withContext result
        }
    }

    /**
     * 使用Google帳號登入
     *
     * @param idToken String
     * @return Result<LoginResponse>
     */
    suspend fun loginWithGoogleToken(context: Context, idToken: String): Result<LoginResponse> {
        return withContext(dispatcher){
            // idToken goes to the provider unchanged; it is not checked here, so an empty token is
            // left to the provider to reject.
            val result = loginProvider.loginWithGoogleToken(idToken)
            if (result.isSuccess){
                checkIsFirstUseApp(context = context)
                disableAuthTokenMigrationFlag(context = context)
            }
            return@withContext result
        }
    }

    /**
     * Email登入
     *
     * @param account String
     * @param password String
     * @return Result<LoginResponse>
     */
    suspend fun login(account: String, password: String, context: Context): Result<LoginResponse> {
        return withContext(dispatcher){
            // Account and password are forwarded by name; the preference flags change only after
            // the provider reports success.
            val result = loginProvider.emailLogin(account = account, password = password)
            if (result.isSuccess){
                checkIsFirstUseApp(context = context)
                disableAuthTokenMigrationFlag(context = context)
            }
            return@withContext result
        }
    }

    /**
     * 手機登入
     *
     * @param account String
     * @param password String
     * @return Result<LoginResponse>
     */
    suspend fun cellphoneLogin(
        account: String,
        password: String,
        context: Context
    ): Result<LoginResponse> {
        return withContext(dispatcher){
            // Uses the cellphone path of the same provider and follows the same success-only flag
            // clearing as email login.
            val result = loginProvider.cellPhoneLogin(
                account = account,
                password = password
            )
            if (result.isSuccess){
                checkIsFirstUseApp(context = context)
                disableAuthTokenMigrationFlag(context = context)
            }
            return@withContext result
        }
    }

    /**
     * 取得匿名帳號
     *
     * @param idToken String
     * @param context Context
     * @return Result<LoginResponse>
     */
    suspend fun getAnonymousAccount(
        idToken: String,
        context: Context
    ): Result<LoginResponse> {
        return withContext(dispatcher){
            // Even an anonymous account counts as a successful sign-in here, so it also clears the
            // first-use and migration flags.
            val result = loginProvider.getAnonymousAccount(
                idToken = idToken
            )
            if (result.isSuccess){
                checkIsFirstUseApp(context = context)
                disableAuthTokenMigrationFlag(context = context)
            }
            return@withContext result
        }
    }

    /**
     * 若是首次使用APP，清除首次使用的標記
     * @param context Context
     */
    private fun checkIsFirstUseApp(context: Context){
        // If applicationContext is null, the method returns without clearing anything, so the flag
        // stays set for a later call.
        val application = context.applicationContext ?: return
        // The flag is read before it is written, so a write happens only when it is true: true
        // becomes false, and false causes no write.
        if (LoginLibrarySharedPreferenceManager.getInstance(application).isFirstUseApp){
            LoginLibrarySharedPreferenceManager.getInstance(application).isFirstUseApp = false
        }
    }

    /**
     * 登入成功後關閉AuthToken遷移的標記
     * @param context Context
     */
    private fun disableAuthTokenMigrationFlag(context: Context){
        val application = context.applicationContext ?: return
        // Like checkIsFirstUseApp, this writes false only when isNeedAuthTokenMigration is
        // currently true.
        if (LoginLibrarySharedPreferenceManager.getInstance(application).isNeedAuthTokenMigration){
            LoginLibrarySharedPreferenceManager.getInstance(application).isNeedAuthTokenMigration = false
        }
    }
}
