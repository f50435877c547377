/*
 * Declares four POST endpoints under TrialService/api that spend, check or read a member's trial
 * quota. Each returns the raw Retrofit Response for the Web layer to unwrap. The Koin module
 * creates this proxy and hands it to TrialWebImpl.
 */
package com.privovio.backend2.trial.service

import com.privovio.backend2.base.model.calladapter.RecordApi
import com.privovio.backend2.trial.service.api.checktrialtime.CheckTrialTimeResponseBody
import com.privovio.backend2.trial.service.api.gettrialquota.GetTrialQuotaResponseBody
import com.privovio.backend2.trial.service.api.setquotause.SetQuotaUseResponseBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Form-encoded POSTs of the trial service; each identifies the caller by bearer token, AppId and
 * member Guid, and names the trial by its key.
 */
interface TrialService {

    /**
     * Spends one use of a count-based trial. Only the key is sent, with no amount.
     */
    @RecordApi
    @FormUrlEncoded
    @POST("TrialService/api/SetQuotaUsageUse")
    suspend fun setQuotaUsageUse(
        @Header("Authorization") authorization: String,
        @Field("AppId") appId: Int,
        @Field("Guid") memberGuid: String,
        @Field("TrialKey") trialKey: String
    ): Response<SetQuotaUseResponseBody>

    /**
     * Spends time from a time-based trial. QuotaUsed is the amount, which TrialWeb documents as
     * seconds, so 30 means thirty seconds.
     */
    @RecordApi
    @FormUrlEncoded
    @POST("TrialService/api/SetQuotaTimeUse")
    suspend fun setQuotaTimeUse(
        @Header("Authorization") authorization: String,
        @Field("AppId") appId: Int,
        @Field("Guid") memberGuid: String,
        @Field("TrialKey") trialKey: String,
        @Field("QuotaUsed") quotaUsed: Int
    ): Response<SetQuotaUseResponseBody>

    /**
     * Sends the same three fields as setQuotaUsageUse, but to CheckTrialTime.
     */
    @RecordApi
    @FormUrlEncoded
    @POST("TrialService/api/CheckTrialTime")
    suspend fun checkTrialTime(
        @Header("Authorization") authorization: String,
        @Field("AppId") appId: Int,
        @Field("Guid") memberGuid: String,
        @Field("TrialKey") trialKey: String
    ): Response<CheckTrialTimeResponseBody>

    /**
     * Sends the same three fields again. TrialWeb exposes this call as getQuotaTime.
     */
    @RecordApi
    @FormUrlEncoded
    @POST("TrialService/api/GetTrialQuota")
    suspend fun getTrialQuota(
        @Header("Authorization") authorization: String,
        @Field("AppId") appId: Int,
        @Field("Guid") memberGuid: String,
        @Field("TrialKey") trialKey: String
    ): Response<GetTrialQuotaResponseBody>
}
