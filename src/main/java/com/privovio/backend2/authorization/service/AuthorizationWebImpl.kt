/*
 * Answers whether the member holds an authorization by calling AuthorizationService on the IO
 * dispatcher, with the Setting's current access token as bearer. The reply is then unwrapped
 * through checkResponseBody. Any failure thrown on the way, from the network, a ServerException or
 * an EmptyBodyException, comes back as a failed Result instead.
 */
package com.privovio.backend2.authorization.service

import com.privovio.backend2.authorization.service.api.getexpiredtime.GetExpiredTimeResponseBody
import com.privovio.backend2.authorization.service.api.getexpiredtime.Type
import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.base.model.setting.Setting
import com.google.gson.Gson
import kotlinx.coroutines.withContext

/**
 * 權限相關 api
 */
internal class AuthorizationWebImpl(
    private val gson: Gson,
    private val service: AuthorizationService,
    private val setting: Setting,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider()
) : AuthorizationWeb {

    override suspend fun hasAuth(type: Type, subjectId: Long): Result<GetExpiredTimeResponseBody> =
        withContext(dispatcher.io()) {
            runCatching {
                // The token is read from the Setting on every call, so a changed token applies to
                // the next request. type.name puts the constant's name in the path, e.g.
                // MOBILE_PAID.
                service.getExpiredTime(
                    authorization = setting.accessToken.createAuthorizationBearer(),
                    type = type.name,
                    subjectId = subjectId
                ).checkResponseBody(gson)
            }
        }
}
