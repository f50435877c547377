package com.privovio.backend2.activity.service

import com.privovio.backend2.activity.service.api.getdaycount.GetDayCountResponseBody
import com.privovio.backend2.activity.service.api.getreferralcount.GetReferralCountResponseBody
import com.privovio.backend2.base.model.request.MemberApiParam

/**
 * Every call wraps its outcome in Result, so failures come back as values rather than thrown
 * exceptions. Each deprecated overload takes a MemberApiParam that the newer overload with the
 * same remaining arguments no longer needs; new callers should use that overload.
 */
interface ActivityWeb {

    /**
     * ActivityService/Statistics/ActiveApp/Month/DayCount
     *
     * @return Result<GetDayCountResponseBody>
     */
    suspend fun getDayCount(): Result<GetDayCountResponseBody>

    /**
     * ActivityService/Statistics/ActiveApp/Month/DayCount
     * @param apiParam
     * @return Result<GetDayCountResponseBody>
     */
    @Deprecated(message = "ApiParam no longer required")
    suspend fun getDayCount(apiParam: MemberApiParam): Result<GetDayCountResponseBody>

    /**
     * ActivityService/Referral/ReferralCount
     * @param eventId 活動id
     * @return Result<GetReferralCountResponseBody> 您邀請達成的人數
     */
    suspend fun getReferralCount(eventId: Long): Result<GetReferralCountResponseBody>

    /**
     * ActivityService/Referral/ReferralCount
     * @param apiParam
     * @param eventId 活動id
     * @return Result<GetReferralCountResponseBody> 您邀請達成的人數
     */
    @Deprecated(message = "ApiParam no longer required")
    suspend fun getReferralCount(apiParam: MemberApiParam, eventId: Long): Result<GetReferralCountResponseBody>

    /**
     * ActivityService/Referral/Request
     *
     * @param referrerId 推薦人id
     * @param eventId 活動id
     */
    suspend fun requestBonus(referrerId: Long, eventId: Long): Result<Unit>

    /**
     * ActivityService/Referral/Request
     *
     * @param apiParam
     * @param referrerId 推薦人id
     * @param eventId 活動id
     */
    @Deprecated(message = "ApiParam no longer required")
    suspend fun requestBonus(
        apiParam: MemberApiParam,
        referrerId: Long,
        eventId: Long
    ): Result<Unit>
}
