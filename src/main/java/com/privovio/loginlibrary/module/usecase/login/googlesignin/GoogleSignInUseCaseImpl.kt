/*
 * Signs a user in with Google through the Identity Services SignInClient and returns the Google ID
 * token wrapped in a Result. Both login paths resolve a server client ID, preferring manifest
 * meta-data over a string resource, then build a BeginSignInRequest and await beginSignIn. They
 * then launch the returned pending intent and suspend on a deferred from the ActivityResultManager
 * until the host forwards the activity result back through onActivityResult. Play services
 * ApiExceptions are mapped to ThirdPartySignInException cases, and runCatching in login turns any
 * thrown error into Result.failure.
 */
package com.privovio.loginlibrary.module.usecase.login.googlesignin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import androidx.fragment.app.Fragment
import com.privovio.loginlibrary.module.activityresult.ActivityResult
import com.privovio.loginlibrary.module.activityresult.ActivityResultDelegate
import com.privovio.loginlibrary.module.activityresult.ActivityResultManager
import com.privovio.loginlibrary.module.exception.ThirdPartySignInException
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.BeginSignInResult
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import kotlinx.coroutines.tasks.await

/**
 * 使用 Google Identity Services 的 SignInClient 進行 google 登入
 */
internal class GoogleSignInUseCaseImpl(
    private val activityResultManager: ActivityResultManager = ActivityResultManager.Factory.create()
) : GoogleSignInUseCase, ActivityResultDelegate {
    companion object {
        /**
         * The same code is registered with the manager, passed to startIntentSenderForResult and
         * unregistered in finally, so all three uses must stay equal.
         */
        private const val SIGN_IN_REQUEST_CODE = 100
        /**
         * Meta-data name read from the application's manifest entry; when it is present, its value
         * takes precedence over the default_web_client_id string resource.
         */
        private const val GOOGLE_LOGIN_META_DATA_KEY = "com.privovio.loginlibrary.GoogleSignInClientId"
    }
    /**
     * The steps run in a fixed order (client ID, request, beginSignIn, launch, credential
     * extraction), and each one depends on the previous result. Any exception, including the
     * mapped ThirdPartySignInException cases, ends the chain and comes back as a failed Result
     * rather than being thrown.
     */
    override suspend fun login(activity: Activity, isFilterAuthorizedAccounts: Boolean): Result<String> {
        return runCatching {
            val signInClient = Identity.getSignInClient(activity)
            val context = activity.applicationContext
            val serverClientId = getServerClientIdFromMetaData(context)
                ?: getServerClientIdFromStringRes(context) // 從 string.xml 獲取為預備方案
            val loginRequest = createLoginRequest(
                serverClientId = serverClientId,
                isFilterAuthorizedAccounts = isFilterAuthorizedAccounts
            )
            val result = beginSignIn(
                signInClient = signInClient,
                loginRequest = loginRequest
            )

            val loginResult = retrieveLoginResult(
                activity = activity,
                beginSignInResult = result
            )

            handleLoginResult(
                loginResult = loginResult,
                signInClient = signInClient
            )?:"" // google token 為 null 時回傳空字串
        }
    }

    /**
     * requireActivity throws if the fragment is not attached, and that error is returned as a
     * failure. The pending intent is launched from the fragment, so the fragment's result callback
     * is the one that must reach onActivityResult here.
     */
    override suspend fun login(fragment: Fragment, isFilterAuthorizedAccounts: Boolean): Result<String> {
        return runCatching {
            val activity = fragment.requireActivity()
            val signInClient = Identity.getSignInClient(activity)
            val context = activity.applicationContext
            val serverClientId = getServerClientIdFromMetaData(context)
                ?: getServerClientIdFromStringRes(context) // 從 string.xml 獲取為預備方案
            val loginRequest = createLoginRequest(
                serverClientId = serverClientId,
                isFilterAuthorizedAccounts = isFilterAuthorizedAccounts
            )
            val result = beginSignIn(
                signInClient = signInClient,
                loginRequest = loginRequest
            )

            val loginResult = retrieveLoginResult(
                fragment = fragment,
                beginSignInResult = result
            )

            handleLoginResult(
                loginResult = loginResult,
                signInClient = signInClient
            )?:"" // google token 為 null 時回傳空字串
        }
    }

    /**
     * 進行 google 登入事件執行結果的後續處理
     * 成功回傳 string，內容為 google 登入後產生的 google jwt token
     * 失敗會發出 [ThirdPartySignInException.Google]
     *
     * @param loginResult google 登入流程的結果
     * @param signInClient 用來從 intent 取得登入憑證
     */
    private fun handleLoginResult(
        loginResult: ActivityResult,
        signInClient: SignInClient
    ): String? {
        // 包覆是因為 getSignInCredentialFromIntent 有可能拋出例外
        return runCatching {
            // Any failure here is rethrown inside onFailure, so getOrThrow below is reached only
            // with a credential; googleIdToken on it may still be null.
            signInClient.getSignInCredentialFromIntent(loginResult.data)
        }.onFailure { exception ->
            if (exception is ApiException) {
                // For example, a NETWORK_ERROR status becomes NetworkError. Any status other than
                // NETWORK_ERROR or CANCELED keeps its code in OtherException, with an empty
                // message when the exception has none.
                throw when (exception.statusCode) {
                    CommonStatusCodes.NETWORK_ERROR -> ThirdPartySignInException.Google.NetworkError
                    CommonStatusCodes.CANCELED -> ThirdPartySignInException.Google.UserCancel
                    else -> ThirdPartySignInException.Google.OtherException(
                        code = exception.statusCode,
                        message = exception.message ?: ""
                    )
                }
            } else {
                // Non-API exceptions propagate unchanged to the runCatching in login.
                throw exception
            }
        }
            .getOrThrow()
            .googleIdToken
    }

    private suspend fun retrieveLoginResult(
        fragment: Fragment,
        beginSignInResult: BeginSignInResult
    ): ActivityResult {
        return try {
            // The callback is registered before launching, so a waiting registration already
            // exists when the result is delivered.
            val deferred = activityResultManager.registerCallback(SIGN_IN_REQUEST_CODE)
            // The trailing arguments mean no fill-in intent, zero flag mask and flag values, and
            // no options bundle.
            fragment.startIntentSenderForResult(
                beginSignInResult.pendingIntent.intentSender,
                SIGN_IN_REQUEST_CODE,
                null,
                0,
                0,
                0,
                null
            )
            deferred.await()
        } catch (error: IntentSender.SendIntentException) {
            // Only a failed launch is mapped here; exceptions raised while awaiting propagate as
            // they are.
            throw ThirdPartySignInException.Google.LaunchLoginFlowError
        } finally {
            // Unregistering in finally runs on success, failure and coroutine cancellation, which
            // frees the request code for the next login attempt.
            activityResultManager.unregisterCallback(SIGN_IN_REQUEST_CODE)
        }
    }

    private suspend fun retrieveLoginResult(
        activity: Activity,
        beginSignInResult: BeginSignInResult
    ): ActivityResult {
        return try {
            // This path is the same as the fragment overload, except that the result is delivered
            // to the activity, whose onActivityResult must forward to this object.
            val deferred = activityResultManager.registerCallback(SIGN_IN_REQUEST_CODE)
            activity.startIntentSenderForResult(
                beginSignInResult.pendingIntent.intentSender,
                SIGN_IN_REQUEST_CODE,
                null,
                0,
                0,
                0,
                null
            )
            deferred.await()
        } catch (error: IntentSender.SendIntentException) {
            throw ThirdPartySignInException.Google.LaunchLoginFlowError
        } finally {
            activityResultManager.unregisterCallback(SIGN_IN_REQUEST_CODE)
        }
    }

    /**
     * 透過 signInClient 開始 google 登入流程
     * 使用者取消時會拋出 [ThirdPartySignInException.Google.GetAuthorizationError]
     */
    private suspend fun beginSignIn(
        signInClient: SignInClient,
        loginRequest: BeginSignInRequest
    ): BeginSignInResult {
        // 包覆是因為 beginSignIn 有可能拋出例外
        return runCatching {
            signInClient
                .beginSignIn(loginRequest)
                .await()
        }
            .onFailure { exception ->
                if (exception is ApiException) {
                    throw when (exception.statusCode) {
                        // A cancellation at this stage maps to GetAuthorizationError, not
                        // UserCancel, so callers can tell a cancelled beginSignIn apart from one
                        // cancelled in the sign-in UI. Other status codes are rethrown as the
                        // original ApiException.
                        CommonStatusCodes.CANCELED -> ThirdPartySignInException.Google.GetAuthorizationError
                        else -> exception
                    }
                } else {
                    throw exception
                }
            }.getOrThrow()
    }

    /**
     * 從 string res 取得 google server client id
     * 失敗時會拋出 [ThirdPartySignInException.Company.GoogleServerClientIdNotExist]
     *
     * @return server client id
     */
    private fun getServerClientIdFromStringRes(context: Context): String {
        return try {
            val applicationContext = context.applicationContext
            // getIdentifier returns 0 when the resource does not exist, and getString(0) then
            // throws Resources.NotFoundException, which the catch turns into
            // GoogleServerClientIdNotExist.
            applicationContext.getString(
                applicationContext.resources.getIdentifier(
                    "default_web_client_id", "string", applicationContext.packageName
                )
            )
        } catch (exception: Exception) {
            throw ThirdPartySignInException.Company.GoogleServerClientIdNotExist
        }
    }

    /**
     * 從 AndroidManifest.xml 中獲取 key 為 com.privovio.loginlibrary.GoogleSignInClientId 的 string，此為 google 登入使用的 serverClientId
     * 如果沒有的話則默認會沿用從 string 拿到得 google clientId 即 [getServerClientIdFromStringRes]
     */
    private fun getServerClientIdFromMetaData(context: Context): String? {
        return try {
            val applicationContext = context.applicationContext
            // When the manifest declares no meta-data, metaData is null and the call below throws.
            // The catch converts that, like any other error, into null, which makes login fall
            // back to the string resource.
            val applicationInfo = applicationContext.packageManager.getApplicationInfo(
                applicationContext.packageName,
                PackageManager.GET_META_DATA
            )
            applicationInfo.metaData.getString(GOOGLE_LOGIN_META_DATA_KEY)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 建立 google 登入流程的請求
     *
     * @param serverClientId google server client id
     * @param isFilterAuthorizedAccounts 是否僅允許使用者曾經登入過的帳號
     */
    private fun createLoginRequest(
        serverClientId: String,
        isFilterAuthorizedAccounts: Boolean
    ): BeginSignInRequest {
        // setSupported(true) asks for a Google ID token. Auto-select lets a single eligible saved
        // account sign in without showing the account chooser.
        return BeginSignInRequest.builder()
            .setGoogleIdTokenRequestOptions(
                BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                    .setSupported(true)
                    .setServerClientId(serverClientId)
                    .setFilterByAuthorizedAccounts(isFilterAuthorizedAccounts).build()
            )
            .setAutoSelectEnabled(true).build()
    }

    /**
     * Forwards to the manager that issued the deferred awaited in retrieveLoginResult, so the host
     * must call this for a pending login to resume. The returned Boolean is whatever the manager
     * reports.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return activityResultManager.onActivityResult(requestCode, resultCode, data)
    }
}
