/*
 * Calls the activity endpoints of ActivityService for the current member: the day count, the
 * referral count for an event, and a bonus request. Every call runs on ioDispatcher inside
 * runCatching, so failures come back as Result.failure instead of being thrown. Each request is
 * built from shared Setting state: a bearer header from accessToken, plus appId and the memberGuid
 * of identityToken. Overloads taking MemberApiParam ignore that argument and delegate to the
 * overloads without it.
 */
package com.privovio.backend2.activity.service

import com.privovio.backend2.activity.service.api.getdaycount.GetDayCountRequestBody
import com.privovio.backend2.activity.service.api.getdaycount.GetDayCountResponseBody
import com.privovio.backend2.activity.service.api.getreferralcount.GetReferralCountRequestBody
import com.privovio.backend2.activity.service.api.getreferralcount.GetReferralCountResponseBody
import com.privovio.backend2.activity.service.api.requestbonus.RequestBonusRequestBody
import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.handleNoContent
import com.privovio.backend2.base.extension.requireBody
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.base.model.request.MemberApiParam
import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.setting.Setting
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * 活動相關的實作
 */
internal class ActivityWebImpl(
    private val setting: Setting,
    private val gson: Gson,
    private val activityService: ActivityService,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ActivityWeb {

    /**
     * apiParam is not read; the member identity comes from setting instead.
     */
    override suspend fun getDayCount(apiParam: MemberApiParam): Result<GetDayCountResponseBody> {
        return getDayCount()
    }

    override suspend fun getDayCount(): Result<GetDayCountResponseBody> {
        // The network call and the error-body read run on ioDispatcher, which is a constructor
        // parameter so another dispatcher can be supplied.
        return withContext(ioDispatcher) {
            // Exceptions thrown below, including ServerException and HttpException, become
            // Result.failure rather than propagating to the caller.
            runCatching {
                val authorization = setting.accessToken.createAuthorizationBearer()
                val appId = setting.appId
                val member = setting.identityToken.memberGuid
                val requestBody = GetDayCountRequestBody(
                    appId = appId,
                    memberGuid = member
                )
                val response = activityService.getDayCount(authorization, requestBody)
                if (response.isSuccessful) {
                    response.requireBody()
                } else {
                    // Only a non-successful response reaches here; a 400 is mapped to a
                    // ServerException and any other code to an HttpException.
                    when (response.code()) {
                        400 -> {
                            val errorMessage = response.errorBody()?.string()
                            // The 400 body is parsed as CMoneyError; if it has no detail, the
                            // exception gets code -1 and an empty message.
                            val cmoneyError = gson.fromJson(errorMessage, CMoneyError::class.java)
                            val code = cmoneyError.detail?.code ?: -1
                            val message = cmoneyError.detail?.message ?: ""
                            throw ServerException(code, message)
                        }
                        else -> {
                            // The HttpException keeps the whole response, so callers can still
                            // inspect its status code.
                            throw HttpException(response)
                        }
                    }
                }
            }
        }
    }

    override suspend fun requestBonus(
        apiParam: MemberApiParam,
        referrerId: Long,
        eventId: Long
    ): Result<Unit> {
        return requestBonus(referrerId, eventId)
    }

    override suspend fun requestBonus(referrerId: Long, eventId: Long): Result<Unit> {
        return withContext(ioDispatcher) {
            runCatching {
                val authorization = setting.accessToken.createAuthorizationBearer()
                // The capitalized argument names are the ones RequestBonusRequestBody declares,
                // unlike the camelCase names of the other request bodies.
                val requestBody = RequestBonusRequestBody(
                    AppId = setting.appId,
                    Member = setting.identityToken.memberGuid,
                    ReferrerId = referrerId,
                    EventId = eventId
                )
                val response = activityService.requestBonus(authorization, requestBody)
                // Status and error interpretation is left to the shared handleNoContent extension;
                // gson is passed so it can parse error bodies.
                response.handleNoContent(gson)
            }
        }
    }

    override suspend fun getReferralCount(
        apiParam: MemberApiParam,
        eventId: Long
    ): Result<GetReferralCountResponseBody> {
        return getReferralCount(eventId)
    }

    override suspend fun getReferralCount(eventId: Long): Result<GetReferralCountResponseBody> {
        return withContext(ioDispatcher) {
            runCatching {
                val authorization = setting.accessToken.createAuthorizationBearer()
                val requestBody = GetReferralCountRequestBody(
                    appId = setting.appId,
                    member = setting.identityToken.memberGuid,
                    eventId = eventId
                )
                val response = activityService.getReferralCount(authorization, requestBody)
                // Unlike getDayCount, success and error mapping is handled entirely by the shared
                // checkResponseBody extension.
                response.checkResponseBody(gson)
            }
        }
    }
}
