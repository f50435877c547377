/*
 * Declares the activity service endpoints for Retrofit; each is a suspending POST that sends an
 * Authorization header and a JSON request body, and returns the raw Response so the caller decides
 * how status codes become results.
 */
package com.privovio.backend2.activity.service

import com.privovio.backend2.activity.service.api.getdaycount.GetDayCountRequestBody
import com.privovio.backend2.activity.service.api.getdaycount.GetDayCountResponseBody
import com.privovio.backend2.activity.service.api.getreferralcount.GetReferralCountRequestBody
import com.privovio.backend2.activity.service.api.getreferralcount.GetReferralCountResponseBody
import com.privovio.backend2.activity.service.api.requestbonus.RequestBonusRequestBody
import com.privovio.backend2.base.model.calladapter.RecordApi
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface ActivityService {

    @RecordApi
    @POST("ActivityService/Statistics/ActiveApp/Month/DayCount")
    suspend fun getDayCount(
        @Header("Authorization") authorization: String,
        @Body requestBody: GetDayCountRequestBody
    ): Response<GetDayCountResponseBody>

    //邀請達成清單
    //Function: ActivityService/Referral/ReferralCount
    //Auth: Yes
    @RecordApi
    @POST("ActivityService/Referral/ReferralCount")
    suspend fun getReferralCount(
        @Header("Authorization") authorization: String,
        @Body requestBody: GetReferralCountRequestBody
    ): Response<GetReferralCountResponseBody>

    /**
     * Response<Void> makes Retrofit discard any success body, so only the status code and error
     * body tell the caller how the bonus request went.
     */
    @RecordApi
    @POST("ActivityService/Referral/Request")
    suspend fun requestBonus(
        @Header("Authorization") authorization: String,
        @Body requestBody: RequestBonusRequestBody
    ): Response<Void>
}
