/*
 * Declares the form-encoded endpoints of the Emily stock service. Three calls add an
 * IsTeacherDefault flag, and the others send only identity fields. getTargetStockInfos,
 * getTargetConstitution and getTrafficLightRecord decode into *WithError types that carry
 * CMoneyError's fields and convert through toRealResponse. getEmilyCommKeys, getStockInfos and
 * getFilterCondition decode straight into plain response types.
 */
package com.privovio.backend2.emilystock.service

import com.privovio.backend2.base.model.calladapter.RecordApi
import com.privovio.backend2.emilystock.service.api.getemilycommkeys.GetEmilyCommKeysResponse
import com.privovio.backend2.emilystock.service.api.getfiltercondition.GetFilterConditionResponse
import com.privovio.backend2.emilystock.service.api.getstockinfos.GetStockInfosResponse
import com.privovio.backend2.emilystock.service.api.gettargetconstitution.GetTargetConstitutionWithError
import com.privovio.backend2.emilystock.service.api.gettargetstockinfos.GetTargetStockInfosWithError
import com.privovio.backend2.emilystock.service.api.gettrafficlightrecord.GetTrafficLightRecordWithError
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Form-encoded POSTs of the Emily stock service; each identifies the caller by bearer token, AppId
 * and member Guid (sent as MemberId).
 */
internal interface EmilyService {

    /**
     * Fetches the service's stock codes; the reply has no error wrapper.
     */
    @RecordApi
    @FormUrlEncoded
    @POST("EmilyStockService/api/GetEmilyCommKeys")
    suspend fun getEmilyCommKeys(
        @Header("Authorization") authorization: String,
        @Field("AppId") appId: Int,
        @Field("MemberId") memberId: String
    ): Response<GetEmilyCommKeysResponse>

    /**
     * Lists stock info for all codes; Retrofit writes the Boolean field as the text true or false.
     */
    @RecordApi
    @FormUrlEncoded
    @POST("EmilyStockService/api/GetStockInfos")
    suspend fun getStockInfos(
        @Header("Authorization") authorization: String,
        @Field("IsTeacherDefault") istTeacherDefault: Boolean,
        @Field("AppId") appId: Int,
        @Field("MemberId") memberId: String
    ): Response<GetStockInfosResponse>

    /**
     * Each code goes as its own ComKeyList field.
     */
    @RecordApi
    @FormUrlEncoded
    @POST("EmilyStockService/api/GetTargetStockInfos")
    suspend fun getTargetStockInfos(
        @Header("Authorization") authorization: String,
        @Field("IsTeacherDefault") istTeacherDefault: Boolean,
        @Field("AppId") appId: Int,
        @Field("MemberId") memberId: String,
        @Field("ComKeyList") comKeyList: List<String>
    ): Response<GetTargetStockInfosWithError>

    /**
     * Asks for the constitution of one code, sent as a single ComKey field, unlike the list form
     * used by getTargetStockInfos.
     */
    @RecordApi
    @FormUrlEncoded
    @POST("EmilyStockService/api/GetTargetConstitution")
    suspend fun getTargetConstitution(
        @Header("Authorization") authorization: String,
        @Field("IsTeacherDefault") istTeacherDefault: Boolean,
        @Field("AppId") appId: Int,
        @Field("MemberId") memberId: String,
        @Field("ComKey") comKey: String
    ): Response<GetTargetConstitutionWithError>

    /**
     * Reads the filter conditions; the reply decodes directly into GetFilterConditionResponse.
     */
    @RecordApi
    @FormUrlEncoded
    @POST("EmilyStockService/api/GetFilterCondition")
    suspend fun getFilterCondition(
        @Header("Authorization") authorization: String,
        @Field("AppId") appId: Int,
        @Field("MemberId") memberId: String
    ): Response<GetFilterConditionResponse>

    /**
     * Reads the traffic light record; the reply goes through GetTrafficLightRecordWithError.
     */
    @RecordApi
    @FormUrlEncoded
    @POST("EmilyStockService/api/GetTrafficLightRecord")
    suspend fun getTrafficLightRecord(
        @Header("Authorization") authorization: String,
        @Field("AppId") appId: Int,
        @Field("MemberId") memberId: String
    ): Response<GetTrafficLightRecordWithError>
}
