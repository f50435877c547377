/*
 * Implements ChipKWeb by calling the matching ChipKService endpoint on the IO dispatcher and
 * wrapping the outcome in a Result. Each method reads the access token, app id and, in most calls,
 * the member guid from setting at call time rather than at construction. It then passes the raw
 * response through a validation chain that either yields the typed payload or throws. runCatching
 * turns any exception from the request or the chain into Result.failure. Two endpoints check HTTP
 * success and require a body first, and the title endpoint parses a bare JSON array with its own
 * error fallback.
 */
package com.privovio.backend2.chipk.service

import com.privovio.backend2.base.extension.checkIWithError
import com.privovio.backend2.base.extension.checkIsSuccessful
import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.requireBody
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.base.model.response.dtno.DtnoData
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.chipk.service.api.futuredaytradedtnodata.FutureDayTradeDtnoData
import com.privovio.backend2.chipk.service.api.getOfficialStockPickData.OfficialStockInfo
import com.privovio.backend2.chipk.service.api.internationalkchart.ProductType
import com.privovio.backend2.chipk.service.api.internationalkchart.TickInfoSet
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.withContext

/**
 * Only dispatcher has a default, so callers can swap the thread pool that requests run on, while
 * setting, service and gson must be supplied.
 */
internal class ChipKWebImpl(
    private val setting: Setting,
    private val service: ChipKService,
    private val gson: Gson,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider()
) : ChipKWeb {

    /**
     * type is forwarded unchanged as the service's p21 argument, the same parameter name
     * getOfficialStockPickTitle uses.
     */
    override suspend fun getData(commKey: String, type: Int): Result<DtnoData> =
        withContext(dispatcher.io()) {
            // Any exception thrown by the request or the checks below is captured here, so callers
            // get Result.failure instead of an exception.
            runCatching {
                val response = service.getData(
                    accessToken = createAuthorizationBearer(authorization = setting.accessToken),
                    commKey = commKey,
                    appId = setting.appId,
                    guid = setting.identityToken.memberGuid,
                    p21 = type
                )

                // The steps run in this order and the first one that throws ends the chain, so
                // toRealResponse only sees a response that passed the body and error checks.
                response.checkResponseBody(gson = gson)
                    .checkIWithError()
                    .toRealResponse()
            }
        }

    /**
     * getIndexForeignInvestment, getIndexMain and getIndexFunded share this shape, sending
     * tickCount as ticks and differing only in the service endpoint.
     */
    override suspend fun getIndexForeignInvestment(tickCount: Int): Result<DtnoData> =
        withContext(dispatcher.io()) {
            runCatching {
                    val response = service.getIndexForeignInvestment(
                        accessToken = createAuthorizationBearer(authorization = setting.accessToken),
                        appId = setting.appId,
                        guid = setting.identityToken.memberGuid,
                        ticks = tickCount
                    )
                    response.checkResponseBody(gson = gson)
                        .checkIWithError()
                        .toRealResponse()
            }
        }


    override suspend fun getIndexMain(tickCount: Int): Result<DtnoData> =
        withContext(dispatcher.io()) {
            runCatching {
                val response = service.getIndexMain(
                    accessToken = createAuthorizationBearer(authorization = setting.accessToken),
                    appId = setting.appId,
                    guid = setting.identityToken.memberGuid,
                    ticks = tickCount
                )
                response.checkResponseBody(gson = gson)
                    .checkIWithError()
                    .toRealResponse()
            }
        }

    override suspend fun getIndexFunded(tickCount: Int): Result<DtnoData> =
        withContext(dispatcher.io()) {
            runCatching {
                val response = service.getIndexFunded(
                    accessToken = createAuthorizationBearer(authorization = setting.accessToken),
                    appId = setting.appId,
                    guid = setting.identityToken.memberGuid,
                    ticks = tickCount
                )
                response.checkResponseBody(gson = gson)
                    .checkIWithError()
                    .toRealResponse()
            }
        }

    /**
     * Unlike the other calls, this request sends no member guid, and the product type goes out as
     * its value rather than the enum itself.
     */
    override suspend fun getInternationalKChart(
        id: String,
        productType: ProductType
    ): Result<TickInfoSet> = withContext(dispatcher.io()) {
        runCatching {
            val response = service.getInternationalKData(
                accessToken = createAuthorizationBearer(authorization = setting.accessToken),
                productType = productType.value,
                itemId = id,
                appId = setting.appId
            )
            response.checkResponseBody(gson = gson)
                .checkIWithError()
                .toRealResponse()
        }
    }

    /**
     * Takes no caller arguments, so the request depends only on the stored token, app id and guid.
     */
    override suspend fun getCreditRate(): Result<DtnoData> = withContext(dispatcher.io()) {
        runCatching {
            val response = service.getCreditRate(
                accessToken = createAuthorizationBearer(authorization = setting.accessToken),
                appId = setting.appId,
                guid = setting.identityToken.memberGuid
            )

            response.checkResponseBody(gson = gson)
                .checkIWithError()
                .toRealResponse()
        }
    }

    /**
     * commKey and timeRange are passed through without checks, so any range validation is left to
     * the service.
     */
    override suspend fun getIndexCalculateRate(commKey: String, timeRange: Int): Result<DtnoData> = withContext(dispatcher.io()) {
        runCatching {
            val response = service.getIndexCalculateRate(
                accessToken = createAuthorizationBearer(authorization = setting.accessToken),
                appId = setting.appId,
                guid = setting.identityToken.memberGuid,
                commKey = commKey,
                timeRange = timeRange
            )

            response.checkResponseBody(gson = gson)
                .checkIWithError()
                .toRealResponse()
        }
    }

    override suspend fun getIndexKData(commKey: String, timeRange: Int): Result<DtnoData> = withContext(dispatcher.io()) {
        runCatching {
            val response = service.getIndexKData(
                accessToken = createAuthorizationBearer(authorization = setting.accessToken),
                commKey = commKey,
                timeRange = timeRange,
                appId = setting.appId,
                guid = setting.identityToken.memberGuid
            )

            response.checkResponseBody(gson = gson)
                .checkIWithError()
                .toRealResponse()
        }
    }

    /**
     * params is sent as a single string exactly as given.
     */
    override suspend fun getChipKData(fundId: Int, params: String): Result<DtnoData> = withContext(dispatcher.io()) {
        runCatching {
            val response = service.getChipKData(
                accessToken = createAuthorizationBearer(authorization = setting.accessToken),
                params = params,
                fundId = fundId,
                guid = setting.identityToken.memberGuid,
                appId = setting.appId
            )

            response.checkResponseBody(gson = gson)
                .checkIWithError()
                .toRealResponse()
        }
    }

    /**
     * index and pageType are forwarded as is, so the caller decides which page and page kind to
     * request.
     */
    override suspend fun getOfficialStockPickData(index: Int, pageType: Int): Result<OfficialStockInfo> = withContext(dispatcher.io()) {
        runCatching {
            val response = service.getOfficialStockPickData(
                accessToken = createAuthorizationBearer(authorization = setting.accessToken),
                appId = setting.appId,
                guid = setting.identityToken.memberGuid,
                index = index,
                pageType = pageType
            )

            response.checkResponseBody(gson = gson)
                .checkIWithError()
                .toRealResponse()
        }
    }

    override suspend fun getOfficialStockPickTitle(type: Int): Result<List<String>> = withContext(dispatcher.io()) {
        runCatching {
            val response = service.getOfficialStockPickTitle(
                accessToken = createAuthorizationBearer(authorization = setting.accessToken),
                appId = setting.appId,
                guid = setting.identityToken.memberGuid,
                p21 = type,
            )
            // This endpoint returns a bare JSON array instead of the wrapped body the other calls
            // expect, so it skips checkResponseBody and uses the array parser below, with T
            // inferred as List<String> from the return type.
            response.checkIsSuccessful()
                .requireBody()
                .toJsonArrayWithErrorResponse()
        }
    }

    /**
     * reified T lets TypeToken<T> keep the full generic type at the call site, so for
     * getOfficialStockPickTitle Gson builds a List<String> rather than a raw list.
     */
    private inline fun<reified T> JsonElement.toJsonArrayWithErrorResponse(): T {
        var responseResult: T? = null
        // Only arrays are tried as a successful result, so an object body goes straight to error
        // parsing. A JsonSyntaxException is swallowed so that an array that cannot be mapped also
        // falls through to that path.
        if (isJsonArray) {
            try {
                responseResult = gson.fromJson(
                    this,
                    object : TypeToken<T>() {}.type
                )
            } catch (jsonException: JsonSyntaxException) {
            }
        }

        // A non-null result means the array mapped to T and is returned as is.
        if (responseResult != null) {
            return responseResult
        }

        //解析失敗有可能是成功體是mapping錯誤或是403 error
        val error: com.privovio.backend2.base.model.response.error.CMoneyError =
            gson.fromJson(
                this,
                object : TypeToken<com.privovio.backend2.base.model.response.error.CMoneyError>() {}.type
            )
        // Missing detail fields fall back to code -1 and an empty message, so a body such as {}
        // becomes ServerException(-1, ""), which runCatching in the caller turns into
        // Result.failure.
        throw ServerException(
            error.detail?.code ?: -1,
            error.detail?.message ?: ""
        )
    }

    /**
     * This call checks HTTP success and requires a body before checkIWithError, instead of using
     * checkResponseBody, and then maps the result to FutureDayTradeDtnoData.
     */
    override suspend fun getFutureDayTradeIndexAnalysis(): Result<FutureDayTradeDtnoData> = withContext(dispatcher.io()) {
        runCatching {
            val response = service.getFutureDayTradeIndexAnalysis(
                accessToken = createAuthorizationBearer(authorization = setting.accessToken),
                appId = setting.appId,
                guid = setting.identityToken.memberGuid
            )
            response.checkIsSuccessful()
                .requireBody()
                .checkIWithError()
                .toRealResponse()
        }
    }
}
