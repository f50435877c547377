/*
 * Wraps the trial endpoints of TrialService in suspend functions that return Result. Each
 * operation has two overloads: the one taking a MemberApiParam delegates to the trialKey-only
 * form. That form switches to the dispatcher's IO context, builds a bearer header from
 * setting.accessToken, reads appId and the member GUID from setting, calls the matching service
 * method and passes the response to checkResponseBody with gson. An exception thrown at any of
 * these steps is caught by runCatching and returned as a failed Result rather than thrown to the
 * caller. Setting is read afresh on every call, so the sent values are whatever it holds at that
 * moment.
 */
package com.privovio.backend2.trial.service

import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.base.model.request.MemberApiParam
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.trial.service.api.checktrialtime.CheckTrialTimeResponseBody
import com.privovio.backend2.trial.service.api.gettrialquota.GetTrialQuotaResponseBody
import com.privovio.backend2.trial.service.api.setquotause.SetQuotaUseResponseBody
import com.google.gson.Gson
import kotlinx.coroutines.withContext

/**
 * The dispatcher defaults to DefaultDispatcherProvider, and the constructor lets another provider
 * be passed in its place.
 */
class TrialWebImpl(
    private val gson: Gson,
    private val setting: Setting,
    private val trialService: TrialService,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider()
) : TrialWeb {

    /**
     * The identity sent to the service comes from setting, not from memberApiParam, because this
     * overload only forwards trialKey.
     */
    override suspend fun setQuotaUsageUse(
        memberApiParam: MemberApiParam,
        trialKey: String
    ): Result<SetQuotaUseResponseBody> {
        return setQuotaUsageUse(trialKey)
    }

    override suspend fun setQuotaUsageUse(trialKey: String): Result<SetQuotaUseResponseBody> {
        // Switching to dispatcher.io() keeps the network call off the caller's context, and
        // runCatching turns any failure into Result.failure.
        return withContext(dispatcher.io()) {
            runCatching {
                // The token, appId and member GUID are read inside runCatching, so an exception
                // while reading them also yields a failed Result.
                val authorizationParam = createAuthorizationBearer(setting.accessToken)
                val appIdParam = setting.appId
                val memberGuidParam = setting.identityToken.memberGuid
                val response = trialService.setQuotaUsageUse(
                    authorizationParam,
                    appIdParam,
                    memberGuidParam,
                    trialKey
                )
                // The value returned by checkResponseBody becomes the success value, and anything
                // it throws becomes the failure.
                response.checkResponseBody(gson)
            }
        }
    }

    override suspend fun setQuotaTimeUse(
        memberApiParam: MemberApiParam,
        trialKey: String,
        quotaUsed: Int
    ): Result<SetQuotaUseResponseBody> {
        // Same delegation as the usage overload: the quota amount is forwarded and memberApiParam
        // is not passed on.
        return setQuotaTimeUse(trialKey, quotaUsed)
    }

    override suspend fun setQuotaTimeUse(
        trialKey: String,
        quotaUsed: Int
    ): Result<SetQuotaUseResponseBody> {
        return withContext(dispatcher.io()) {
            runCatching {
                val authorizationParam = createAuthorizationBearer(setting.accessToken)
                val appIdParam = setting.appId
                val memberGuidParam = setting.identityToken.memberGuid
                // quotaUsed goes to the service exactly as given, with no range check here.
                val response = trialService.setQuotaTimeUse(
                    authorizationParam,
                    appIdParam,
                    memberGuidParam,
                    trialKey,
                    quotaUsed
                )
                // The result is checked the same way as in setQuotaUsageUse.
                response.checkResponseBody(gson)
            }
        }
    }

    override suspend fun checkTrialTime(
        memberApiParam: MemberApiParam,
        trialKey: String
    ): Result<CheckTrialTimeResponseBody> {
        return checkTrialTime(trialKey)
    }

    override suspend fun checkTrialTime(trialKey: String): Result<CheckTrialTimeResponseBody> {
        return withContext(dispatcher.io()) {
            runCatching {
                val authorizationParam = createAuthorizationBearer(setting.accessToken)
                val appIdParam = setting.appId
                val memberGuidParam = setting.identityToken.memberGuid
                val response = trialService.checkTrialTime(
                    authorizationParam,
                    appIdParam,
                    memberGuidParam,
                    trialKey
                )
                // Here the success value is a CheckTrialTimeResponseBody, built from the checked
                // response.
                response.checkResponseBody(gson)
            }
        }
    }

    override suspend fun getQuotaTime(
        memberApiParam: MemberApiParam,
        trialKey: String
    ): Result<GetTrialQuotaResponseBody> {
        return getQuotaTime(trialKey)
    }

    override suspend fun getQuotaTime(trialKey: String): Result<GetTrialQuotaResponseBody> {
        return withContext(dispatcher.io()) {
            runCatching {
                val authorizationParam = createAuthorizationBearer(setting.accessToken)
                val appIdParam = setting.appId
                val memberGuidParam = setting.identityToken.memberGuid
                // getQuotaTime is backed by the service's getTrialQuota call.
                val response = trialService.getTrialQuota(
                    authorizationParam,
                    appIdParam,
                    memberGuidParam,
                    trialKey
                )
                response.checkResponseBody(gson)
            }
        }
    }
}
