/*
 * Registers the member's push notification token with the notification backend, running on the
 * injected dispatcher. setNotifyToken picks a token and passes it to updateMemberToken. Because
 * runCatching catches every exception inside it, the outcome comes back as a Result instead of
 * being thrown.
 */
package com.privovio.loginlibrary.module.provider.data

import com.privovio.backend2.notification.service.NotificationWeb
import com.privovio.loginlibrary.module.async.IGetCloudMessageToken
import com.privovio.loginlibrary.module.provider.rule.AddMemberTokenProvider
import com.privovio.loginlibrary.module.variable.LoginErrorException
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import java.net.UnknownHostException
import kotlin.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 更新TOKEN
 */
internal class AddMemberTokenDataProvider(
    private val sharedPreferenceManager: LoginLibrarySharedPreferenceManager,
    private val cloudMessageTokenGetter: IGetCloudMessageToken,
    private val notificationWeb: NotificationWeb,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) : AddMemberTokenProvider {
    /**
     * Setup notification token.
     *
     */
    override suspend fun setNotifyToken(): Result<Unit> = withContext(dispatcher) {
        runCatching {
            val notificationToken = sharedPreferenceManager.notificationToken
            // A blank stored token counts as absent, and only then is a fresh token requested; if
            // that request fails, the call ends as a failed Result.
            val token = if (notificationToken.isNotBlank()) {
                notificationToken
            } else {
                cloudMessageTokenGetter.getToken().getOrThrow()
            }

            val result = updateMemberToken(token)
            // Only an UnknownHostException from the update is rethrown, as a NETWORK_ERROR
            // LoginErrorException that runCatching turns into a failed Result; any other update
            // failure is not rethrown, so the call still returns success.
            result.onFailure {
                if (it is UnknownHostException) {
                    throw LoginErrorException(EventCode.NETWORK_ERROR, ApiAction.DEFAULT)
                }
            }
            Unit
        }
    }

    private suspend fun updateMemberToken(token: String): Result<Unit> {
        return notificationWeb.updateMemberPushToken(token)
    }

}
