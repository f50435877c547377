/*
 * Implements the live-chat call by building the request body, sending it with a bearer token from
 * the shared Setting, checking the response with the injected Gson, and returning the chat URL as
 * a Result.
 */
package com.privovio.backend2.crm.service

import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.crm.service.api.creatlivechat.CreateLiveChatRequestBody
import com.google.gson.Gson
import kotlinx.coroutines.withContext

/**
 * 顧問相關 api
 */
internal class CrmWebImpl(
    private val setting: Setting,
    private val gson: Gson,
    private val service: CrmService,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider()
) : CrmWeb {
    override suspend fun createLiveChat(isPro: Boolean): Result<String> =
        withContext(dispatcher.io()) {
            // Any exception thrown by the request or the response check becomes Result.failure
            // rather than propagating.
            runCatching {
                val requestBody = CreateLiveChatRequestBody(isPro = isPro)
                val response = service.createLiveChat(
                    authorization = setting.accessToken.createAuthorizationBearer(),
                    requestBody = requestBody
                ).checkResponseBody(
                    gson = gson
                )
                // A missing liveChatUrl yields a successful Result holding an empty string, not a
                // failure.
                response.liveChatUrl.orEmpty()
            }
        }
}
