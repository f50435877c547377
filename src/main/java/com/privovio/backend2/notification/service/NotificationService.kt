/*
 * Retrofit endpoints that register push tokens and report push arrivals and clicks. Every call
 * sends form-encoded fields, carries RecordApi and returns a raw Response<Unit>, so status
 * handling is left to the caller. NotificationWebImpl fills AppId from Setting.
 */
package com.privovio.backend2.notification.service

import com.privovio.backend2.base.model.calladapter.RecordApi
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT

/**
 * Push tokens and push statistics. The guest token and the counts are sent without a member.
 */
internal interface NotificationService {

    /**
     * The only call here with an Authorization header; the caller passes the whole header value.
     */
    @RecordApi
    @FormUrlEncoded
    @PUT("notification/v1/pushtoken/member")
    suspend fun updateMemberPushToken(
        @Header("Authorization") authorization: String,
        @Field("AppId") appId: Int,
        @Field("Token") token: String
    ): Response<Unit>

    /**
     * Uses the same PUT and fields as the member call, on the guest path.
     */
    @RecordApi
    @FormUrlEncoded
    @PUT("notification/v1/pushtoken/guest")
    suspend fun updateGuestPushToken(
        @Field("AppId") appId: Int,
        @Field("Token") token: String
    ): Response<Unit>

    /**
     * Arrive and click take the same six fields and differ only in path; both POST, while token
     * updates PUT.
     */
    @RecordApi
    @FormUrlEncoded
    @POST("notification/v1/arrive")
    suspend fun updateArriveCount(
        @Field("AppId") appId: Int,
        @Field("Sn") sn: Long,
        @Field("Token") token: String,
        @Field("AnalyticsId") analyticsId: Long,
        @Field("Title") title: String,
        @Field("Content") content: String
    ): Response<Unit>

    /**
     * Field order matches updateArriveCount, so callers pass arguments the same way to both.
     */
    @RecordApi
    @FormUrlEncoded
    @POST("notification/v1/click")
    suspend fun updateClickCount(
        @Field("AppId") appId: Int,
        @Field("Sn") sn: Long,
        @Field("Token") token: String,
        @Field("AnalyticsId") analyticsId: Long,
        @Field("Title") title: String,
        @Field("Content") content: String
    ): Response<Unit>
}
