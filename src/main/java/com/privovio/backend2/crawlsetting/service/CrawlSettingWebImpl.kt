/*
 * Requests the Cathay and Taishin CA status for a user info key and returns each outcome as a
 * Result<String>. Both methods switch to the injected IO dispatcher, append a fixed path to the
 * caller's host, and post a request body through CrawlSettingService with a bearer header from the
 * setting token. They then pass the response to checkResponseBody. Any exception along this chain
 * becomes a failed Result rather than being thrown.
 */
package com.privovio.backend2.crawlsetting.service

import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.crawlsetting.service.api.getcathaycastatus.GetCathayCaStatusRequestBody
import com.privovio.backend2.crawlsetting.service.api.gettaishincastatus.GetTaishinCaStatusRequestBody
import com.google.gson.Gson
import kotlinx.coroutines.withContext

class CrawlSettingWebImpl constructor(
    override val baseHost: String,
    internal val setting: Setting,
    internal val service: CrawlSettingService,
    internal val gson: Gson,
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) : CrawlSettingWeb {
    override suspend fun getCathayCaStatus(userInfoKey: String, host: String): Result<String> =
        withContext(dispatcherProvider.io()) {
            runCatching {
                // Plain concatenation adds no separator, so host needs a trailing slash: host "h/"
                // gives "h/CrawlSettingService/cathaycastatus".
                host + "CrawlSettingService/cathaycastatus"
            }.mapCatching { url ->
                val request = GetCathayCaStatusRequestBody(userInfoKey = userInfoKey)
                // The token is read on every call, so a refreshed accessToken in setting applies
                // to the next request.
                val response = service.getCathayCaStatus(
                    url = url,
                    authorizationBearer = setting.accessToken.createAuthorizationBearer(),
                    body = request
                )
                response.checkResponseBody(gson)
            }
        }

    /**
     * Same chain as getCathayCaStatus; only the path, body type and service method differ.
     */
    override suspend fun getTaishinCaStatus(userInfoKey: String, host: String): Result<String> =
        withContext(dispatcherProvider.io()) {
            runCatching {
                host + "CrawlSettingService/taishincastatus"
            }.mapCatching { url ->
                val request = GetTaishinCaStatusRequestBody(userInfoKey = userInfoKey)
                val response = service.getTaishinCaStatus(
                    url = url,
                    authorizationBearer = setting.accessToken.createAuthorizationBearer(),
                    body = request
                )
                response.checkResponseBody(gson)
            }
        }
}
