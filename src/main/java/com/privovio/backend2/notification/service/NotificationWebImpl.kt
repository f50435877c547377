/*
 * Implements NotificationWeb by calling NotificationService on dispatcher.io() and wrapping each
 * outcome in a Result. Each method reads appId, and for members the access token, from Setting at
 * every call rather than at construction. handleNoContent(gson) turns the Retrofit Response into
 * Unit, and anything it or the call throws becomes a failed Result through runCatching.
 */
package com.privovio.backend2.notification.service

import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.handleNoContent
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.base.model.setting.Setting
import com.google.gson.Gson
import kotlinx.coroutines.withContext

/**
 * 推播相關 api
 */
internal class NotificationWebImpl(
    private val gson: Gson,
    private val service: NotificationService,
    private val setting: Setting,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider()
) : NotificationWeb {

    /**
     * withContext runs the request on the io dispatcher and resumes the caller with the Result
     * once it ends.
     */
    override suspend fun updateMemberPushToken(pushToken: String): Result<Unit> = withContext(dispatcher.io()) {
        runCatching {
            // createAuthorizationBearer turns the stored access token into the Authorization
            // header value.
            service.updateMemberPushToken(
                authorization = setting.accessToken.createAuthorizationBearer(),
                appId = setting.appId,
                token = pushToken
            ).handleNoContent(gson)
        }
    }

    override suspend fun updateGuestPushToken(token: String): Result<Unit> = withContext(dispatcher.io()) {
        runCatching {
            // No header: a guest token is registered by app id and token alone.
            service.updateGuestPushToken(appId = setting.appId, token = token).handleNoContent(gson)
        }
    }

    override suspend fun updateArriveCount(
        sn: Long,
        token: String,
        analyticsId: Long,
        title: String,
        content: String
    ): Result<Unit> = withContext(dispatcher.io()) {
        runCatching {
            // Arguments are positional in the service's order appId, sn, token, analyticsId,
            // title, content; swapping the two Longs or the String fields would still compile.
            service.updateArriveCount(setting.appId, sn, token, analyticsId, title, content).handleNoContent(gson)
        }
    }

    override suspend fun updateClickCount(
        sn: Long,
        token: String,
        analyticsId: Long,
        title: String,
        content: String
    ): Result<Unit> = withContext(dispatcher.io()) {
        runCatching {
            // Same positional order as updateArriveCount; only the endpoint differs.
            service.updateClickCount(setting.appId, sn, token, analyticsId, title, content).handleNoContent(gson)
        }
    }
}
