/*
 * Declares the Retrofit endpoints for the K-line and latest-basic-info calls. Each is a suspend
 * POST with form-encoded fields and an Authorization header. Each returns the raw Response, so the
 * caller must check the status and body itself.
 */
package com.privovio.backend2.dtno.service

import com.privovio.backend2.base.model.calladapter.RecordApi
import com.privovio.backend2.base.model.response.dtno.DtnoWithError
import com.privovio.backend2.dtno.service.api.getLatestBasicInfo.BasicInfoResponseBodyWithError
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

internal interface DtnoService {

    /**
     * Commkey, TimeRangeType and Number are sent as form fields next to the app id and member
     * guid.
     */
    @RecordApi
    @POST(value = "DtnoService/api/KLine/GetKLine")
    @FormUrlEncoded
    suspend fun getKLineData(
        @Header("Authorization") token: String,
        @Field("Commkey") commKey: String,
        @Field("TimeRangeType") timeRangeType: Int,
        @Field("Number") number: Int,
        @Field("AppId") appId: Int,
        @Field("Guid") memberGuid: String,
    ): Response<DtnoWithError>

    /**
     * Commkeys is one string, so the caller must join several keys before calling.
     */
    @RecordApi
    @POST(value = "DtnoService/api/HistoryData/GetLatestBasicInfo")
    @FormUrlEncoded
    suspend fun getLatestBasicInfo(
        @Header("Authorization") token: String,
        @Field("Commkeys") commKeys: String,
        @Field("AppId") appId: Int,
        @Field("Guid") memberGuid: String,
        @Field("AppServiceId") appServiceId: Int,
    ): Response<BasicInfoResponseBodyWithError>
}
