/*
 * Sends three virtual-asset calls (product list, group last exchange time, exchange) through
 * VirtualAssetsService, filling the authorization, app id and member guid from the shared Setting
 * rather than taking them from callers. Each overload that takes a MemberApiParam ignores it and
 * delegates to the matching parameterless version. Those versions switch to the dispatcher's io
 * context, make the call inside runCatching and pass the Retrofit Response to a gson-based
 * extension, so any exception reaches the caller as a failed Result. Setting is read on each call,
 * so every request uses the token current at that moment.
 */
package com.privovio.backend2.virtualassets.service

import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.handleNoContent
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.base.model.request.MemberApiParam
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.virtualassets.service.api.exchange.ExchangeRequestBody
import com.privovio.backend2.virtualassets.service.api.getexchangeproductlist.GetExchangeProductListResponseBody
import com.privovio.backend2.virtualassets.service.api.getgrouplastexchangetime.GetGroupLastExchangeTimeRequestBody
import com.privovio.backend2.virtualassets.service.api.getgrouplastexchangetime.GetGroupLastExchangeTimeResponseBody
import com.google.gson.Gson
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * The dispatcher defaults to DefaultDispatcherProvider, and passing another provider replaces the
 * context that dispatcher.io() returns for all three calls.
 */
internal class VirtualAssetsWebImpl(
    private val setting: Setting,
    private val gson: Gson,
    private val virtualAssetsService: VirtualAssetsService,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider()
) : VirtualAssetsWeb {
    /**
     * apiParam is never read, so this gives the same result as the no-argument call.
     */
    override suspend fun getExchangeProductList(apiParam: MemberApiParam): Result<GetExchangeProductListResponseBody> {
        return getExchangeProductList()
    }

    override suspend fun getExchangeProductList(): Result<GetExchangeProductListResponseBody> =
        withContext(dispatcher.io()) {
            runCatching {
                // Both groupId and appId receive setting.appId, so the two request fields always
                // carry the same value.
                val response: Response<GetExchangeProductListResponseBody> = virtualAssetsService.getExchangeProductList(
                    authorization = setting.accessToken.createAuthorizationBearer(),
                    groupId = setting.appId,
                    appId = setting.appId,
                    memberGuid = setting.identityToken.memberGuid
                )
                // Anything checkResponseBody throws is caught by the enclosing runCatching and
                // returned as Result.failure.
                response.checkResponseBody(gson)
            }
        }

    override suspend fun getGroupLastExchangeTime(
        exchangeIds: List<Long>,
        apiParam: MemberApiParam
    ): Result<GetGroupLastExchangeTimeResponseBody> {
        return getGroupLastExchangeTime(exchangeIds)
    }

    /**
     * exchangeIds goes through unchanged as ExchangeIds, so an empty or duplicated list reaches the
     * server as is.
     */
    override suspend fun getGroupLastExchangeTime(exchangeIds: List<Long>): Result<GetGroupLastExchangeTimeResponseBody> =
        withContext(dispatcher.io()) {
            runCatching {
                val response: Response<GetGroupLastExchangeTimeResponseBody> = virtualAssetsService.getGroupLastExchangeTime(
                    authorization = setting.accessToken.createAuthorizationBearer(),
                    requestBody = GetGroupLastExchangeTimeRequestBody(
                        appId = setting.appId,
                        guid = setting.identityToken.memberGuid,
                        exchangeIds = exchangeIds
                    )
                )
                response.checkResponseBody(gson)
            }
        }

    /**
     * apiParam is dropped here too, and the call goes on with exchangeId alone.
     */
    override suspend fun exchange(exchangeId: Long, apiParam: MemberApiParam): Result<Unit> {
        return exchange(exchangeId)
    }

    override suspend fun exchange(exchangeId: Long): Result<Unit> =
        withContext(dispatcher.io()) {
            runCatching {
                // The exchange id goes in the separate id argument, while the body carries only
                // the app id and member guid.
                val response: Response<Unit> = virtualAssetsService.exchange(
                    authorization = setting.accessToken.createAuthorizationBearer(),
                    id = exchangeId,
                    requestBody = ExchangeRequestBody(
                        appId = setting.appId,
                        guid = setting.identityToken.memberGuid
                    )
                )
                // The response type is Response<Unit>, so handleNoContent is used here instead of
                // checkResponseBody. Its result, or any exception it throws, becomes the returned
                // Result.
                response.handleNoContent(gson)
            }
        }
}
