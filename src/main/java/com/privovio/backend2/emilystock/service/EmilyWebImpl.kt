/*
 * Wraps each EmilyService call in a suspend function that runs on the IO dispatcher and returns a
 * Result instead of throwing. Every request sends a bearer header built from the stored access
 * token, plus the app id and member guid, all read from Setting on each call. Responses are
 * checked in one of two ways: checkResponseBody with the injected Gson, or a chain of
 * checkIsSuccessful, requireBody and checkIWithError on a typed WithError model, whose
 * toRealResponse gives the returned value. Any exception from the request or the checks becomes a
 * failed Result.
 */
package com.privovio.backend2.emilystock.service

import com.privovio.backend2.base.extension.checkIWithError
import com.privovio.backend2.base.extension.checkIsSuccessful
import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.requireBody
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.emilystock.service.api.getemilycommkeys.GetEmilyCommKeysResponse
import com.privovio.backend2.emilystock.service.api.getfiltercondition.GetFilterConditionResponse
import com.privovio.backend2.emilystock.service.api.getstockinfos.GetStockInfosResponse
import com.privovio.backend2.emilystock.service.api.gettargetconstitution.GetTargetConstitution
import com.privovio.backend2.emilystock.service.api.gettargetconstitution.GetTargetConstitutionWithError
import com.privovio.backend2.emilystock.service.api.gettargetstockinfos.GetTargetStockInfos
import com.privovio.backend2.emilystock.service.api.gettargetstockinfos.GetTargetStockInfosWithError
import com.privovio.backend2.emilystock.service.api.gettrafficlightrecord.GetTrafficLightRecord
import com.privovio.backend2.emilystock.service.api.gettrafficlightrecord.GetTrafficLightRecordWithError
import com.google.gson.Gson
import kotlinx.coroutines.withContext

/**
 * Passing another DispatcherProvider changes the context the requests run in; by default it is
 * DefaultDispatcherProvider.
 */
internal class EmilyWebImpl(
    private val setting: Setting,
    private val service: EmilyService,
    private val gson: Gson,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider()
) : EmilyWeb {

    override suspend fun getEmilyCommKeys(): Result<GetEmilyCommKeysResponse> =
        withContext(dispatcher.io()) {
            // The Setting reads sit inside runCatching, so an exception while reading the token or
            // member guid also becomes a failure rather than escaping to the caller.
            runCatching {
                val response = service.getEmilyCommKeys(
                    authorization = setting.accessToken.createAuthorizationBearer(),
                    appId = setting.appId,
                    memberId = setting.identityToken.memberGuid
                )
                // checkResponseBody takes the injected Gson, and on success the Result holds
                // exactly the value it returns.
                val result = response.checkResponseBody(gson)
                result
            }
        }

    override suspend fun getStockInfos(isTeacherDefault: Boolean): Result<GetStockInfosResponse> {
        return withContext(dispatcher.io()) {
            runCatching {
                // The caller's isTeacherDefault goes unchanged into the service parameter spelled
                // istTeacherDefault.
                val response = service.getStockInfos(
                    authorization = setting.accessToken.createAuthorizationBearer(),
                    istTeacherDefault = isTeacherDefault,
                    appId = setting.appId,
                    memberId = setting.identityToken.memberGuid
                )
                response.checkResponseBody(gson)
            }
        }
    }

    override suspend fun getTargetStockInfos(
        isTeacherDefault: Boolean,
        commKeyList: List<String>
    ): Result<GetTargetStockInfos> {
        return withContext(dispatcher.io()) {
            runCatching {
                // commKeyList is forwarded as given, so an empty or duplicated list reaches the
                // service unchanged.
                val response = service.getTargetStockInfos(
                    authorization = setting.accessToken.createAuthorizationBearer(),
                    istTeacherDefault = isTeacherDefault,
                    appId = setting.appId,
                    memberId = setting.identityToken.memberGuid,
                    comKeyList = commKeyList
                )
                // The order matters: the status check runs first, then the body must be present,
                // then checkIWithError inspects the typed body. If any step throws, the rest are
                // skipped and runCatching returns that exception as a failure.
                response.checkIsSuccessful().requireBody().checkIWithError<GetTargetStockInfosWithError>()
                    .toRealResponse()
            }
        }
    }

    override suspend fun getTargetConstitution(
        isTeacherDefault: Boolean,
        commKey: String
    ): Result<GetTargetConstitution> {
        return withContext(dispatcher.io()) {
            runCatching {
                val response = service.getTargetConstitution(
                    authorization = setting.accessToken.createAuthorizationBearer(),
                    istTeacherDefault = isTeacherDefault,
                    appId = setting.appId,
                    memberId = setting.identityToken.memberGuid,
                    comKey = commKey
                )
                // Same checking chain as getTargetStockInfos, but for a single commKey and the
                // constitution error model.
                response.checkIsSuccessful().requireBody().checkIWithError<GetTargetConstitutionWithError>()
                    .toRealResponse()
            }
        }
    }

    override suspend fun getFilterCondition(): Result<GetFilterConditionResponse> =
        withContext(dispatcher.io()) {
            runCatching {
                val response = service.getFilterCondition(
                    authorization = setting.accessToken.createAuthorizationBearer(),
                    appId = setting.appId,
                    memberId = setting.identityToken.memberGuid
                )
                // Unlike the target endpoints, this one is checked through checkResponseBody with
                // Gson rather than through a typed WithError model.
                response.checkResponseBody(gson)
            }
        }

    override suspend fun getTrafficLightRecord(): Result<GetTrafficLightRecord> = withContext(dispatcher.io()) {
        runCatching {
            val response = service.getTrafficLightRecord(
                authorization = setting.accessToken.createAuthorizationBearer(),
                appId = setting.appId,
                memberId = setting.identityToken.memberGuid
            )
            // Follows the same three-step check before toRealResponse converts the WithError model
            // into GetTrafficLightRecord.
            response.checkIsSuccessful().requireBody().checkIWithError<GetTrafficLightRecordWithError>()
                .toRealResponse()
        }
    }
}
