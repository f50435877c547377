/*
 * Turns the RealTimeAfterMarketService endpoints into suspend functions that return Kotlin Result
 * values for commodity lists, ticks, searches, deal details, trading-day and after-hours data.
 * Each request method moves onto the provider's IO dispatcher and reads its credentials from
 * Setting when the call is made. It then passes the response through checkIsSuccessful and
 * requireBody, and most methods add checkISuccess, or checkIWithError followed by toRealResponse.
 * Anything thrown inside runCatching becomes a failed Result instead of escaping to the caller.
 * The overloads that take an ApiParam or MemberApiParam never read it and forward to the versions
 * that build credentials from Setting.
 */
package com.privovio.backend2.realtimeaftermarket.service

import com.privovio.backend2.base.extension.checkIWithError
import com.privovio.backend2.base.extension.checkISuccess
import com.privovio.backend2.base.extension.checkIsSuccessful
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.requireBody
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.base.model.request.ApiParam
import com.privovio.backend2.base.model.request.MemberApiParam
import com.privovio.backend2.base.model.response.dtno.DtnoData
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.realtimeaftermarket.service.api.getInternationalTicks.InternationalNewTicks
import com.privovio.backend2.realtimeaftermarket.service.api.getafterhourstime.AfterHoursTime
import com.privovio.backend2.realtimeaftermarket.service.api.getdealdetail.StockDealDetail
import com.privovio.backend2.realtimeaftermarket.service.api.getforeignexchangeticks.GetForeignExchangeTickResponseBody
import com.privovio.backend2.realtimeaftermarket.service.api.getisintradeday.GetIsInTradeDayResponseBody
import com.privovio.backend2.realtimeaftermarket.service.api.getmarketnewtick.MarketNewTick
import com.privovio.backend2.realtimeaftermarket.service.api.getnewtickinfo.NewTickInfo
import com.privovio.backend2.realtimeaftermarket.service.api.getsinglenewtick.SingleStockNewTick
import com.privovio.backend2.realtimeaftermarket.service.api.getstocksinindex.GetStocksInIndexResponseBody
import com.privovio.backend2.realtimeaftermarket.service.api.searchstock.ResultEntry
import com.privovio.backend2.realtimeaftermarket.service.api.searchustock.UsResultEntry
import kotlinx.coroutines.withContext

/**
 * The dispatcher defaults to DefaultDispatcherProvider. Supplying another provider only changes
 * the context used by withContext(dispatcher.io()), not how requests are built or checked.
 */
internal class RealTimeAfterMarketWebImpl(
    private val service: RealTimeAfterMarketService,
    private val setting: Setting,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider()
) : RealTimeAfterMarketWeb {
    /**
     * Area ids are sent as one comma-joined string, so ["1","2"] becomes "1,2". The body is
     * returned after the HTTP and body checks only, with no further status check.
     */
    override suspend fun getCommList(areaIds: List<String>) = withContext(dispatcher.io()) {
        kotlin.runCatching {
            service.getCommList(
                authorization = setting.accessToken.createAuthorizationBearer(),
                appId = setting.appId,
                memberId = setting.identityToken.memberGuid,
                areas = areaIds.joinWithCommand()
            ).checkIsSuccessful().requireBody()
        }
    }

    /**
     * Status codes are converted to strings before joining, so [1, 2] is sent as "1,2", and
     * commKeys are joined the same way in list order. checkISuccess is applied after requireBody
     * inside runCatching, so anything it throws also ends up as a failed Result.
     */
    override suspend fun getNewTickInfo(
        commKeys: List<String>,
        statusCodes: List<Int>,
        isSimplified: Boolean
    ): Result<NewTickInfo> = withContext(dispatcher.io()) {
        kotlin.runCatching {
            service.getNewTickInfo(
                authorization = setting.accessToken.createAuthorizationBearer(),
                appId = setting.appId,
                memberId = setting.identityToken.memberGuid,
                commKeys = commKeys.joinWithCommand(),
                statusCodes = statusCodes.map { it.toString() }.joinWithCommand(),
                isSimplified = isSimplified
            ).checkIsSuccessful().requireBody().checkISuccess()
        }
    }

    /**
     * Forwards to service.getSingleStockNewTick. commKey and statusCode go through as single
     * strings, without the comma joining used for lists.
     */
    override suspend fun getSingleStockLongNewTick(
        commKey: String,
        statusCode: String
    ): Result<SingleStockNewTick> = withContext(dispatcher.io()) {
        kotlin.runCatching {
            service.getSingleStockNewTick(
                authorization = setting.accessToken.createAuthorizationBearer(),
                appId = setting.appId,
                memberId = setting.identityToken.memberGuid,
                commKey = commKey,
                statusCode = statusCode
            ).checkIsSuccessful().requireBody().checkISuccess()
        }
    }

    override suspend fun getMarketNewTick(
        commKey: String,
        statusCode: String
    ): Result<MarketNewTick> = withContext(dispatcher.io()) {
        kotlin.runCatching {
            service.getMarketNewTick(
                authorization = setting.accessToken.createAuthorizationBearer(),
                appId = setting.appId,
                memberId = setting.identityToken.memberGuid,
                commKey = commKey,
                statusCode = statusCode
            ).checkIsSuccessful().requireBody().checkISuccess()
        }
    }

    override suspend fun getInternationalNewTick(
        commKey: String,
        statusCode: String
    ): Result<InternationalNewTicks> = withContext(dispatcher.io()) {
        kotlin.runCatching {
            service.getInternationalNewTick(
                authorization = setting.accessToken.createAuthorizationBearer(),
                appId = setting.appId,
                memberId = setting.identityToken.memberGuid,
                commKey = commKey,
                statusCode = statusCode
            ).checkIsSuccessful().requireBody().checkISuccess()
        }
    }

    /**
     * The query parameters pass through unchanged. The body goes through checkIWithError and is
     * then unwrapped by toRealResponse, so the Result holds DtnoData rather than the response
     * wrapper.
     */
    override suspend fun getDtno(
        dtno: Long,
        paramStr: String,
        assignSpid: String,
        keyMap: String,
        filterNo: Long
    ): Result<DtnoData> =
        withContext(dispatcher.io()) {
            kotlin.runCatching {
                service.getDtno(
                    authorization = setting.accessToken.createAuthorizationBearer(),
                    appId = setting.appId,
                    memberId = setting.identityToken.memberGuid,
                    dtno = dtno,
                    paramStr = paramStr,
                    assignSpid = assignSpid,
                    keyMap = keyMap,
                    filterNo = filterNo
                ).checkIsSuccessful().requireBody().checkIWithError().toRealResponse()
            }
        }

    /**
     * Takes no arguments and sends only the bearer token, app id and member guid. The reply is
     * checked and unwrapped the same way as in getDtno.
     */
    override suspend fun getAfterHoursTime(): Result<AfterHoursTime> = withContext(dispatcher.io()) {
        kotlin.runCatching {
            service.getAfterHoursTime(
                authorization = setting.accessToken.createAuthorizationBearer(),
                appId = setting.appId,
                memberId = setting.identityToken.memberGuid
            ).checkIsSuccessful().requireBody().checkIWithError().toRealResponse()
        }
    }

    /**
     * Search requests carry only the bearer token and the query key, with no app id or member
     * guid. The list body is returned after requireBody with no further check.
     */
    override suspend fun searchStock(queryKey: String): Result<List<ResultEntry>> =
        withContext(dispatcher.io()) {
            kotlin.runCatching {
                service.searchStock(
                    authorization = setting.accessToken.createAuthorizationBearer(),
                    queryKey = queryKey
                ).checkIsSuccessful().requireBody()
            }
        }

    /**
     * Uses the same request shape as searchStock but calls service.searchUsStock and returns
     * UsResultEntry items.
     */
    override suspend fun searchUsStock(queryKey: String): Result<List<UsResultEntry>> =
        withContext(dispatcher.io()) {
            kotlin.runCatching {
                service.searchUsStock(
                    authorization = setting.accessToken.createAuthorizationBearer(),
                    queryKey = queryKey
                ).checkIsSuccessful().requireBody()
            }
        }


    /**
     * Unlike the other request methods, this one has no runCatching of its own. It runs
     * getForeignExchangeTicksBlock on the IO dispatcher, passing the (commKey, statusCode) pairs
     * and this instance as realTimeAfterMarketWeb, and returns that block's Result directly.
     */
    override suspend fun getForeignExchangeTicks(commKeyWithStatusCodes: List<Pair<String, Int>>): Result<GetForeignExchangeTickResponseBody> =
        withContext(dispatcher.io()) {
            getForeignExchangeTicksBlock(
                commKeyWithStatusCodes = commKeyWithStatusCodes,
                realTimeAfterMarketWeb = this@RealTimeAfterMarketWebImpl
            )
        }

    /**
     * Named arguments keep timeCode and perReturnCode from being swapped, since both are Int. The
     * body is unwrapped with toRealResponse without a checkIWithError step.
     */
    override suspend fun getStockDealDetail(
        commKey: String,
        perReturnCode: Int,
        timeCode: Int
    ): Result<StockDealDetail> = withContext(dispatcher.io()) {
        kotlin.runCatching {
            service.getStockDealDetail(
                authorization = setting.accessToken.createAuthorizationBearer(),
                memberId = setting.identityToken.memberGuid,
                commKey = commKey,
                appId = setting.appId,
                timeCode = timeCode,
                perReturnCode = perReturnCode
            ).checkIsSuccessful().requireBody().toRealResponse()
        }
    }

    /**
     * Sends only the Setting-derived credentials and unwraps the reply through the same
     * checkIWithError and toRealResponse chain as getDtno.
     */
    override suspend fun getIsInTradeDay(): Result<GetIsInTradeDayResponseBody> =
        withContext(dispatcher.io()) {
            kotlin.runCatching {
                service.getIsInTradeDay(
                    authorization = setting.accessToken.createAuthorizationBearer(),
                    memberId = setting.identityToken.memberGuid,
                    appId = setting.appId
                ).checkIsSuccessful().requireBody().checkIWithError().toRealResponse()
            }
        }

    /**
     * Sends a single commKey and returns the unwrapped GetStocksInIndexResponseBody after the same
     * four-step chain as getDtno.
     */
    override suspend fun getStockSinIndex(commKey: String): Result<GetStocksInIndexResponseBody> =
        withContext(dispatcher.io()) {
            kotlin.runCatching {
                service.getStockSinIndex(
                    authorization = setting.accessToken.createAuthorizationBearer(),
                    appId = setting.appId,
                    memberId = setting.identityToken.memberGuid,
                    commKey = commKey
                )
                    .checkIsSuccessful()
                    .requireBody()
                    .checkIWithError()
                    .toRealResponse()
            }
        }

    /**
     * apiParam is accepted but never read, and the call resolves to the three-argument overload.
     * Credentials therefore still come from setting, and whatever is passed here has no effect on
     * the request.
     */
    override suspend fun getNewTickInfo(
        apiParam: MemberApiParam,
        commKeys: List<String>,
        statusCodes: List<Int>,
        isSimplified: Boolean
    ): Result<NewTickInfo> = getNewTickInfo(
        commKeys,
        statusCodes,
        isSimplified
    )

    override suspend fun getSingleStockLongNewTick(
        apiParam: MemberApiParam,
        commKey: String,
        statusCode: String
    ): Result<SingleStockNewTick> = getSingleStockLongNewTick(
        commKey,
        statusCode
    )

    override suspend fun getMarketNewTick(
        apiParam: MemberApiParam,
        commKey: String,
        statusCode: String
    ): Result<MarketNewTick> = getMarketNewTick(
        commKey,
        statusCode
    )

    override suspend fun getInternationalNewTick(
        apiParam: MemberApiParam,
        commKey: String,
        statusCode: String
    ): Result<InternationalNewTicks> = getInternationalNewTick(
        commKey,
        statusCode
    )

    /**
     * apiParam may be null here, but it is ignored either way, so null and non-null values produce
     * the same getDtno request.
     */
    override suspend fun getDtno(
        apiParam: ApiParam?,
        dtno: Long,
        paramStr: String,
        assignSpid: String,
        keyMap: String,
        filterNo: Long
    ): Result<DtnoData> = getDtno(
        dtno,
        paramStr,
        assignSpid,
        keyMap,
        filterNo
    )

    override suspend fun getStockDealDetail(
        apiParam: MemberApiParam,
        commKey: String,
        perReturnCode: Int,
        timeCode: Int
    ): Result<StockDealDetail> = getStockDealDetail(
        commKey,
        perReturnCode,
        timeCode
    )

    /**
     * The nullable apiParam is dropped and the no-argument getIsInTradeDay runs, so this overload
     * behaves exactly like it.
     */
    override suspend fun getIsInTradeDay(apiParam: MemberApiParam?): Result<GetIsInTradeDayResponseBody> =
        getIsInTradeDay()

    /**
     * Joins with bare commas, with no spaces or brackets. getCommList and getNewTickInfo use it to
     * turn a list into one query value, for example ["A","B"] becomes "A,B".
     */
    private fun List<String>.joinWithCommand() = joinToString(separator = ",")

}
