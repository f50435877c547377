/*
 * Declares the GET endpoints under RealTimeAfterMarketService/api for quotes, ticks, DTNO tables,
 * trading-day checks, stock searches and index members. Retrofit sends Authorization as a header
 * and every other argument as a query value, and each suspend method returns the raw Response.
 * Reply types named WithError convert through toRealResponse, and the tick types report their own
 * success through isResponseSuccess. The Koin module creates the proxy from the BACKEND2_RETROFIT
 * instance, and the interface is internal to this module.
 */
package com.privovio.backend2.realtimeaftermarket.service

import com.privovio.backend2.base.model.calladapter.RecordApi
import com.privovio.backend2.base.model.response.dtno.DtnoWithError
import com.privovio.backend2.realtimeaftermarket.service.api.getInternationalTicks.InternationalNewTicks
import com.privovio.backend2.realtimeaftermarket.service.api.getafterhourstime.AfterHoursTimeWithError
import com.privovio.backend2.realtimeaftermarket.service.api.getcommlist.Commodity
import com.privovio.backend2.realtimeaftermarket.service.api.getdealdetail.StockDealDetailWithError
import com.privovio.backend2.realtimeaftermarket.service.api.getisintradeday.GetIsInTradeDayResponseBodyWithError
import com.privovio.backend2.realtimeaftermarket.service.api.getmarketnewtick.MarketNewTick
import com.privovio.backend2.realtimeaftermarket.service.api.getnewtickinfo.NewTickInfo
import com.privovio.backend2.realtimeaftermarket.service.api.getsinglenewtick.SingleStockNewTick
import com.privovio.backend2.realtimeaftermarket.service.api.getstocksinindex.GetStocksInIndexResponseBodyWithError
import com.privovio.backend2.realtimeaftermarket.service.api.searchstock.ResultEntry
import com.privovio.backend2.realtimeaftermarket.service.api.searchustock.UsResultEntry
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * Retrofit API of the real-time and after-market quotes; each call identifies the caller by bearer
 * token, AppId and member Guid (sent as MemberId), except the searches, which send the token only.
 */
internal interface RealTimeAfterMarketService {

    /**
     * @param areas 區域id，以 "," 分隔
     */
    @RecordApi
    @GET("RealTimeAfterMarketService/api/CommList")
    suspend fun getCommList(
        @Header("Authorization") authorization: String,
        @Query("AppId") appId: Int,
        @Query("MemberId") memberId: String,
        @Query("Areas") areas: String
    ): Response<List<Commodity>>

    /**
     * commKeys and statusCodes are each a single query string, so a list must be joined into one
     * value before the call. The reply's success is read through NewTickInfo.isResponseSuccess.
     */
    @RecordApi
    @GET("RealTimeAfterMarketService/api/NewTickInfo")
    suspend fun getNewTickInfo(
        @Header("Authorization") authorization: String,
        @Query("AppId") appId: Int,
        @Query("MemberId") memberId: String,
        @Query("CommKeys") commKeys: String,
        @Query("StatusCodes") statusCodes: String,
        @Query("IsSimplified") isSimplified: Boolean
    ): Response<NewTickInfo>

    /**
     * Latest ticks of one stock. CommKey and StatusCode are both sent as strings.
     */
    @RecordApi
    @GET("RealTimeAfterMarketService/api/SingleStockNewTick")
    suspend fun getSingleStockNewTick(
        @Header("Authorization") authorization: String,
        @Query("AppId") appId: Int,
        @Query("MemberId") memberId: String,
        @Query("CommKey") commKey: String,
        @Query("StatusCode") statusCode: String
    ): Response<SingleStockNewTick>

    /**
     * Takes the same parameters as getSingleStockNewTick, but the reply is read as MarketNewTick.
     */
    @RecordApi
    @GET("RealTimeAfterMarketService/api/MarketNewTick")
    suspend fun getMarketNewTick(
        @Header("Authorization") authorization: String,
        @Query("AppId") appId: Int,
        @Query("MemberId") memberId: String,
        @Query("CommKey") commKey: String,
        @Query("StatusCode") statusCode: String
    ): Response<MarketNewTick>

    /**
     * Takes the same parameters again, and the reply is read as InternationalNewTicks. A reply
     * that carries a detail part counts as a failure.
     */
    @RecordApi
    @GET("RealTimeAfterMarketService/api/InternationalNewTick")
    suspend fun getInternationalNewTick(
        @Header("Authorization") authorization: String,
        @Query("AppId") appId: Int,
        @Query("MemberId") memberId: String,
        @Query("CommKey") commKey: String,
        @Query("StatusCode") statusCode: String
    ): Response<InternationalNewTicks>

    /**
     * dtno and filterNo travel as Long query values. paramStr, assignSpid and keyMap are sent
     * exactly as given. The reply is DtnoWithError.
     */
    @RecordApi
    @GET("RealTimeAfterMarketService/api/Dtno")
    suspend fun getDtno(
        @Header("Authorization") authorization: String,
        @Query("AppId") appId: Int,
        @Query("MemberId") memberId: String,
        @Query("Dtno") dtno: Long,
        @Query("ParamStr") paramStr: String,
        @Query("AssignSpid") assignSpid: String,
        @Query("KeyMap") keyMap: String,
        @Query("FilterNo") filterNo: Long
    ): Response<DtnoWithError>

    /**
     * Takes only the caller's identity. The reply's toRealResponse gives an AfterHoursTime.
     */
    @RecordApi
    @GET("RealTimeAfterMarketService/api/AfterHoursTime")
    suspend fun getAfterHoursTime(
        @Header("Authorization") authorization: String,
        @Query("AppId") appId: Int,
        @Query("MemberId") memberId: String
    ): Response<AfterHoursTimeWithError>

    /**
     * The reply is a plain list of ResultEntry, with no error wrapper to check.
     */
    @RecordApi
    @GET("RealTimeAfterMarketService/api/SearchStock")
    suspend fun searchStock(
        @Header("Authorization") authorization: String,
        @Query("QueryKey") queryKey: String
    ): Response<List<ResultEntry>>

    /**
     * US counterpart of searchStock at SearchUsStock. The reply is also a plain list.
     */
    @RecordApi
    @GET("RealTimeAfterMarketService/api/SearchUsStock")
    suspend fun searchUsStock(
        @Header("Authorization") authorization: String,
        @Query("QueryKey") queryKey: String
    ): Response<List<UsResultEntry>>

    /**
     * TimeCode and PerReturnCode are Int query values. RealTimeAfterMarketWeb takes perReturnCode
     * before timeCode, the reverse of this order, so arguments should be matched by name.
     */
    @RecordApi
    @GET("RealTimeAfterMarketService/api/StockDealDetail")
    suspend fun getStockDealDetail(
        @Header("Authorization") authorization: String,
        @Query("AppId") appId: Int,
        @Query("MemberId") memberId: String,
        @Query("CommKey") commKey: String,
        @Query("TimeCode") timeCode: Int,
        @Query("PerReturnCode") perReturnCode: Int
    ): Response<StockDealDetailWithError>

    /**
     * Takes only identity. The WithError reply converts to GetIsInTradeDayResponseBody.
     */
    @RecordApi
    @GET("RealTimeAfterMarketService/api/IsInTradeDay")
    suspend fun getIsInTradeDay(
        @Header("Authorization") authorization: String,
        @Query("AppId") appId: Int,
        @Query("MemberId") memberId: String
    ): Response<GetIsInTradeDayResponseBodyWithError>

    /**
     * The index is named by CommKey. The path is StocksInIndex.
     */
    @RecordApi
    @GET("RealTimeAfterMarketService/api/StocksInIndex")
    suspend fun getStockSinIndex(
        @Header("Authorization") authorization: String,
        @Query("AppId") appId: Int,
        @Query("MemberId") memberId: String,
        @Query("CommKey") commKey: String
    ): Response<GetStocksInIndexResponseBodyWithError>
}
