/*
 * Asks the authorization backend whether a subject holds a given kind of authorization and turns
 * the answer into an Authorization value. getAuth maps the library's AuthorizationType to the
 * backend Type and calls hasAuth. It converts any failure into a LoginErrorException tagged with
 * ApiAction.GET_AUTH. Everything comes back wrapped in a Result, so callers read errors from the
 * Result rather than catching them. The work runs on the injected dispatcher, which is
 * Dispatchers.Default unless another is given.
 */
package com.privovio.loginlibrary.module.provider.data

import com.privovio.backend2.authorization.service.AuthorizationWeb
import com.privovio.backend2.authorization.service.api.getexpiredtime.Type
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.loginlibrary.module.provider.rule.AuthProvider
import com.privovio.loginlibrary.module.variable.Authorization
import com.privovio.loginlibrary.module.variable.LoginErrorException
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.AuthorizationType
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import java.net.UnknownHostException
import kotlin.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AuthDataProvider(
    internal val authorizationWeb: AuthorizationWeb,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) : AuthProvider {

    override suspend fun getAuth(
        type: AuthorizationType,
        subjectId: Long
    ): Result<Authorization> {
        return withContext(dispatcher) {
            runCatching {
                // This when has no else branch, so it must stay exhaustive: adding an
                // AuthorizationType value fails to compile until it is mapped here.
                val authorizationType = when (type) {
                    AuthorizationType.RICH_POWER_PAID -> Type.RICH_POWER_PAID
                    AuthorizationType.RICH_POWER_TRY_OUT -> Type.RICH_POWER_TRY_OUT
                    AuthorizationType.RICH_POWER_FREE -> Type.RICH_POWER_FREE
                    AuthorizationType.RICH_POWER_FUNCTION -> Type.RICH_POWER_FUNCTION
                    AuthorizationType.MOBILE_PAID -> Type.MOBILE_PAID
                    AuthorizationType.MEDIA_PAID -> Type.MEDIA_PAID
                    AuthorizationType.RICH_POWER_WEB_PAID -> Type.RICH_POWER_WEB_PAID
                    AuthorizationType.MOBILE_FUNCTION_PAID -> Type.MOBILE_FUNCTION_PAID
                }

                val result =
                    authorizationWeb.hasAuth(type = authorizationType, subjectId = subjectId)
                result.exceptionOrNull()?.let {
                    // A ServerException gives GET_AUTH_FAILED, an UnknownHostException gives
                    // NETWORK_ERROR, and any other exception gives SERVER_ERROR; throwing inside
                    // runCatching makes getAuth return it as a failed Result.
                    val eventCode = when (it) {
                        is ServerException -> EventCode.GET_AUTH_FAILED
                        is UnknownHostException -> {
                            EventCode.NETWORK_ERROR
                        }
                        else -> {
                            EventCode.SERVER_ERROR
                        }
                    }
                    throw LoginErrorException(eventCode, ApiAction.GET_AUTH)
                }

                // A successful response whose hasAuthorization is null is also reported as
                // SERVER_ERROR, so an Authorization is built only from a definite true or false.
                val hasAuthorization = result.getOrThrow().hasAuthorization
                    ?: throw LoginErrorException(EventCode.SERVER_ERROR, ApiAction.GET_AUTH)

                // The flag is inverted: hasAuthorization = true gives isExpired = false, and false
                // gives true.
                val isNPauth = !hasAuthorization
                Authorization(isExpired = isNPauth)
            }
        }
    }
}
