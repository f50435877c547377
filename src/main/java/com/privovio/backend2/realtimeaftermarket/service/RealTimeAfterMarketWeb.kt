/*
 * Defines the quote and search calls that the rest of the app makes, each a suspend function whose
 * outcome comes wrapped in a Kotlin Result. Callers pass only business arguments: AppId, member id
 * and token, which the Retrofit API needs, are not parameters here. The Koin module binds
 * RealTimeAfterMarketWebImpl to this interface. In the same package, getForeignExchangeTicksBlock
 * calls getInternationalNewTick once per pair and stops at the first failure.
 */
package com.privovio.backend2.realtimeaftermarket.service

import com.privovio.backend2.base.model.request.ApiParam
import com.privovio.backend2.base.model.request.MemberApiParam
import com.privovio.backend2.base.model.response.dtno.DtnoData
import com.privovio.backend2.realtimeaftermarket.service.api.getInternationalTicks.InternationalNewTicks
import com.privovio.backend2.realtimeaftermarket.service.api.getafterhourstime.AfterHoursTime
import com.privovio.backend2.realtimeaftermarket.service.api.getcommlist.Commodity
import com.privovio.backend2.realtimeaftermarket.service.api.getdealdetail.StockDealDetail
import com.privovio.backend2.realtimeaftermarket.service.api.getforeignexchangeticks.GetForeignExchangeTickResponseBody
import com.privovio.backend2.realtimeaftermarket.service.api.getisintradeday.GetIsInTradeDayResponseBody
import com.privovio.backend2.realtimeaftermarket.service.api.getmarketnewtick.MarketNewTick
import com.privovio.backend2.realtimeaftermarket.service.api.getnewtickinfo.NewTickInfo
import com.privovio.backend2.realtimeaftermarket.service.api.getsinglenewtick.SingleStockNewTick
import com.privovio.backend2.realtimeaftermarket.service.api.getstocksinindex.GetStocksInIndexResponseBody
import com.privovio.backend2.realtimeaftermarket.service.api.searchstock.ResultEntry
import com.privovio.backend2.realtimeaftermarket.service.api.searchustock.UsResultEntry

/**
 * 即時與盤後行情; every call returns a Result instead of throwing. Each deprecated overload takes an
 * ApiParam that the implementation ignores.
 */
interface RealTimeAfterMarketWeb {

    /**
     * 取得區域內的商品
     *
     * @param areaIds 區域id
     */
    suspend fun getCommList(areaIds: List<String>): Result<List<Commodity>>

    /**
     * 最新成交
     *
     * @param statusCodes 狀態碼
     * @param isSimplified 是否只要精簡資料
     */
    suspend fun getNewTickInfo(
        commKeys: List<String>,
        statusCodes: List<Int>,
        isSimplified: Boolean
    ): Result<NewTickInfo>

    /**
     * The arguments after apiParam match the three-argument getNewTickInfo, so migrating means
     * dropping only the first argument.
     */
    @Deprecated(message = "ApiParam no longer required")
    suspend fun getNewTickInfo(
        apiParam: MemberApiParam,
        commKeys: List<String>,
        statusCodes: List<Int>,
        isSimplified: Boolean
    ): Result<NewTickInfo>

    /** 個股的成交明細 */
    suspend fun getSingleStockLongNewTick(commKey: String, statusCode: String): Result<SingleStockNewTick>

    /**
     * To migrate, drop apiParam and call getSingleStockLongNewTick(commKey, statusCode).
     * statusCode stays a String.
     */
    @Deprecated(message = "ApiParam no longer required")
    suspend fun getSingleStockLongNewTick(
        apiParam: MemberApiParam,
        commKey: String,
        statusCode: String
    ): Result<SingleStockNewTick>

    /** 大盤的成交明細 */
    suspend fun getMarketNewTick(commKey: String, statusCode: String): Result<MarketNewTick>

    /**
     * To migrate, remove apiParam. commKey and statusCode keep their order.
     */
    @Deprecated(message = "ApiParam no longer required")
    suspend fun getMarketNewTick(
        apiParam: MemberApiParam,
        commKey: String,
        statusCode: String
    ): Result<MarketNewTick>

    /** 國際商品的成交明細 */
    suspend fun getInternationalNewTick(commKey: String, statusCode: String): Result<InternationalNewTicks>

    /**
     * Migrates the same way. getForeignExchangeTicksBlock already uses the two-argument form and
     * turns each Int status code into a String with toString, so 1 becomes "1".
     */
    @Deprecated(message = "ApiParam no longer required")
    suspend fun getInternationalNewTick(
        apiParam: MemberApiParam,
        commKey: String,
        statusCode: String
    ): Result<InternationalNewTicks>

    /** DTNO 表格 */
    suspend fun getDtno(
        dtno: Long,
        paramStr: String,
        assignSpid: String,
        keyMap: String,
        filterNo: Long
    ): Result<DtnoData>

    /**
     * Unlike the other deprecated overloads here, this one takes a nullable ApiParam, not a
     * MemberApiParam, so null is accepted while callers migrate.
     */
    @Deprecated(message = "ApiParam no longer required")
    suspend fun getDtno(
        apiParam: ApiParam?,
        dtno: Long,
        paramStr: String,
        assignSpid: String,
        keyMap: String,
        filterNo: Long
    ): Result<DtnoData>

    /** 盤後交易時間 */
    suspend fun getAfterHoursTime(): Result<AfterHoursTime>

    /** 搜尋台股 */
    suspend fun searchStock(queryKey: String): Result<List<ResultEntry>>

    /** 搜尋美股 */
    suspend fun searchUsStock(queryKey: String): Result<List<UsResultEntry>>

    /**
     * 外匯的成交明細
     *
     * @param commKeyWithStatusCodes 商品代碼與狀態碼
     */
    suspend fun getForeignExchangeTicks(commKeyWithStatusCodes: List<Pair<String, Int>>): Result<GetForeignExchangeTickResponseBody>

    /** 成交明細 */
    suspend fun getStockDealDetail(
        commKey: String,
        perReturnCode: Int,
        timeCode: Int
    ): Result<StockDealDetail>

    /**
     * When dropping apiParam, keep perReturnCode before timeCode. The Retrofit method declares
     * them the other way round.
     */
    @Deprecated(message = "ApiParam no longer required")
    suspend fun getStockDealDetail(
        apiParam: MemberApiParam,
        commKey: String,
        perReturnCode: Int,
        timeCode: Int
    ): Result<StockDealDetail>

    /** 今天是否為交易日 */
    suspend fun getIsInTradeDay(): Result<GetIsInTradeDayResponseBody>

    /**
     * Takes a nullable MemberApiParam. Remove it to call getIsInTradeDay().
     */
    @Deprecated(message = "ApiParam no longer required")
    suspend fun getIsInTradeDay(apiParam: MemberApiParam?): Result<GetIsInTradeDayResponseBody>

    /** 指數的成分股 */
    suspend fun getStockSinIndex(commKey: String): Result<GetStocksInIndexResponseBody>
}
