/*
 * Form-encoded POST endpoints of the ChipK data service. Most replies parse into DtnoWithError.
 * Three endpoints use their own with-error wrapper, and the stock-pick title returns a raw
 * JsonElement. Every call returns a Response, so an HTTP error status comes back as a value rather
 * than being thrown by the call itself.
 */
package com.privovio.backend2.chipk.service

import com.privovio.backend2.base.model.calladapter.RecordApi
import com.privovio.backend2.base.model.response.dtno.DtnoWithError
import com.privovio.backend2.chipk.service.api.futuredaytradedtnodata.FutureDayTradeDtnoDataWithError
import com.privovio.backend2.chipk.service.api.getOfficialStockPickData.OfficialStockInfoWithError
import com.privovio.backend2.chipk.service.api.internationalkchart.TickInfoSetWithError
import com.google.gson.JsonElement
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Form-encoded POSTs of the ChipK service; each identifies the caller by bearer token, AppId and
 * (except the international K chart) the member Guid.
 */
internal interface ChipKService {

    /**
     * Queries one stock by CommKey, and P21 selects which kind of data comes back.
     */
    @RecordApi
    @FormUrlEncoded
    @POST("ChipKService/api/Data")
    suspend fun getData(
        @Header("Authorization") accessToken: String,
        @Field("CommKey") commKey: String,
        @Field("AppId") appId: Int,
        @Field("Guid") guid: String,
        @Field("P21") p21: Int
    ): Response<DtnoWithError>

    /**
     * The three index endpoints share identical parameters and differ only in path; Ticks sets how
     * many ticks to return.
     */
    @RecordApi
    @FormUrlEncoded
    @POST("ChipKService/api/Index/ForeignInvestment")
    suspend fun getIndexForeignInvestment(
        @Header("Authorization") accessToken: String,
        @Field("AppId") appId: Int,
        @Field("Guid") guid: String,
        @Field("Ticks") ticks: Int
    ): Response<DtnoWithError>

    /**
     * Same fields as ForeignInvestment, sent to the Main path.
     */
    @RecordApi
    @FormUrlEncoded
    @POST("ChipKService/api/Index/Main")
    suspend fun getIndexMain(
        @Header("Authorization") accessToken: String,
        @Field("AppId") appId: Int,
        @Field("Guid") guid: String,
        @Field("Ticks") ticks: Int
    ): Response<DtnoWithError>

    /**
     * Same fields as ForeignInvestment, sent to the Funded path.
     */
    @RecordApi
    @FormUrlEncoded
    @POST("ChipKService/api/Index/Funded")
    suspend fun getIndexFunded(
        @Header("Authorization") accessToken: String,
        @Field("AppId") appId: Int,
        @Field("Guid") guid: String,
        @Field("Ticks") ticks: Int
    ): Response<DtnoWithError>

    /**
     * This is the only endpoint here with no Guid field. ProductType goes out as a plain Int, and
     * the reply parses into TickInfoSetWithError.
     */
    @RecordApi
    @FormUrlEncoded
    @POST("ChipKService/api/International/KData")
    suspend fun getInternationalKData(
        @Header("Authorization") accessToken: String,
        @Field("ProductType") productType: Int,
        @Field("ItemId") itemId: String,
        @Field("AppId") appId: Int
    ): Response<TickInfoSetWithError>

    /**
     * Sends only the caller's identity: token, AppId and Guid.
     */
    @RecordApi
    @FormUrlEncoded
    @POST("ChipKService/api/CreditRate")
    suspend fun getCreditRate(
        @Header("Authorization") accessToken: String,
        @Field("AppId") appId: Int,
        @Field("Guid") guid: String
    ): Response<DtnoWithError>

    /**
     * Takes a CommKey together with a TimeRange code. The same pair is sent to Index/KData, which
     * declares the fields in a different order.
     */
    @RecordApi
    @FormUrlEncoded
    @POST("ChipKService/api/Index/CalculateRate")
    suspend fun getIndexCalculateRate(
        @Header("Authorization") accessToken: String,
        @Field("AppId") appId: Int,
        @Field("Guid") guid: String,
        @Field("CommKey") commKey: String,
        @Field("TimeRange") timeRange: Int
    ): Response<DtnoWithError>

    /**
     * Same fields as Index/CalculateRate, read from the KData path instead.
     */
    @RecordApi
    @FormUrlEncoded
    @POST("ChipKService/api/Index/KData")
    suspend fun getIndexKData(
        @Header("Authorization") accessToken: String,
        @Field("CommKey") commKey: String,
        @Field("TimeRange") timeRange: Int,
        @Field("AppId") appId: Int,
        @Field("Guid") guid: String
    ): Response<DtnoWithError>

    /**
     * Params is sent as one string field beside a numeric FundId.
     */
    @RecordApi
    @FormUrlEncoded
    @POST("ChipKService/api/ChipKData")
    suspend fun getChipKData(
        @Header("Authorization") accessToken: String,
        @Field("Params") params: String,
        @Field("FundId") fundId: Int,
        @Field("Guid") guid: String,
        @Field("AppId") appId: Int
    ): Response<DtnoWithError>

    /**
     * Index and PageType choose what the official stock pick returns, and the reply parses into
     * OfficialStockInfoWithError.
     */
    @RecordApi
    @FormUrlEncoded
    @POST("ChipKService/api/OfficialStockPick/Data")
    suspend fun getOfficialStockPickData(
        @Header("Authorization") accessToken: String,
        @Field("AppId") appId: Int,
        @Field("Guid") guid: String,
        @Field("Index") index: Int,
        @Field("PageType") pageType: Int
    ): Response<OfficialStockInfoWithError>

    /**
     * The reply is a bare JSON array, or an error object.
     */
    @RecordApi
    @FormUrlEncoded
    @POST("ChipKService/api/OfficialStockPick/Title")
    suspend fun getOfficialStockPickTitle(
        @Header("Authorization") accessToken: String,
        @Field("AppId") appId: Int,
        @Field("Guid") guid: String,
        @Field("P21") p21: Int
    ): Response<JsonElement>

    /**
     * Identity fields only, and the reply parses into its own FutureDayTradeDtnoDataWithError
     * wrapper.
     */
    @RecordApi
    @FormUrlEncoded
    @POST("ChipKService/api/FutureDayTrade/IndexAnalysis")
    suspend fun getFutureDayTradeIndexAnalysis(
        @Header("Authorization") accessToken: String,
        @Field("AppId") appId: Int,
        @Field("Guid") guid: String
    ): Response<FutureDayTradeDtnoDataWithError>
}
