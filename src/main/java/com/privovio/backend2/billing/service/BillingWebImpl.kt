/*
 * Wraps each billing endpoint of BillingService in a suspend function that returns a Kotlin Result
 * instead of throwing. Every method switches to the io() dispatcher of the injected
 * DispatcherProvider and runs inside runCatching, so any thrown exception becomes Result.failure.
 * App id, member guid and the access token are read from the shared Setting when each call runs.
 * Each request body is built from those values plus the caller's arguments and sent with a Bearer
 * authorization header. The response then goes to one of the base extensions, which checks it and,
 * where needed, decodes it with the injected Gson. Receipt verify and recovery calls yield Unit,
 * while query calls map the decoded body to a plain value with a fallback for missing fields.
 */
package com.privovio.backend2.billing.service

import com.privovio.backend2.base.extension.checkISuccess
import com.privovio.backend2.base.extension.checkIsSuccessful
import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.base.extension.handleNoContent
import com.privovio.backend2.base.extension.requireBody
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.base.model.request.MemberApiParam
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.billing.service.api.authbycmoney.AuthByCMoneyResponseBody
import com.privovio.backend2.billing.service.api.getappauth.GetAppAuthResponseBody
import com.privovio.backend2.billing.service.api.getauth.GetAuthResponseBody
import com.privovio.backend2.billing.service.api.getdevelpoerpayload.GetDeveloperPayloadRequestBody
import com.privovio.backend2.billing.service.api.getdevelpoerpayload.GetDeveloperPayloadResponseBody
import com.privovio.backend2.billing.service.api.getproductinfo.GetProductInfoRequestBody
import com.privovio.backend2.billing.service.api.getproductinfo.ProductInformation
import com.privovio.backend2.billing.service.api.isPurchasable.IsPurchasableRequestBody
import com.privovio.backend2.billing.service.api.isPurchasable.IsPurchasableResponseBody
import com.privovio.backend2.billing.service.api.recoverygoogleinappreceipt.RecoveryGoogleInAppReceiptRequestBody
import com.privovio.backend2.billing.service.api.recoverygooglesubreceipt.RecoveryGoogleSubReceiptRequestBody
import com.privovio.backend2.billing.service.api.recoveryhuaweiinappreceipt.RecoveryHuaweiInAppReceiptRequestBody
import com.privovio.backend2.billing.service.api.recoveryhuaweisubreceipt.RecoveryHuaweiSubReceiptRequestBody
import com.privovio.backend2.billing.service.api.verifygoogleinappreceipt.VerifyGoogleInAppReceiptRequestBody
import com.privovio.backend2.billing.service.api.verifygooglesubreceipt.VerifyGoogleSubReceiptRequestBody
import com.privovio.backend2.billing.service.api.verifyhuaweiinappreceipt.VerifyHuaweiInAppReceiptRequestBody
import com.privovio.backend2.billing.service.api.verifyhuaweisubreceipt.VerifyHuaweiSubReceiptRequestBody
import com.privovio.backend2.billing.service.common.Authorization
import com.privovio.backend2.billing.service.common.InAppGoogleReceipt
import com.privovio.backend2.billing.service.common.InAppHuaweiReceipt
import com.privovio.backend2.billing.service.common.SubGoogleReceipt
import com.privovio.backend2.billing.service.common.SubHuaweiReceipt
import com.google.gson.Gson
import com.google.gson.JsonParser
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

/**
 *發送給服務端的一些購物請求
 */
internal class BillingWebImpl(
    private val service: BillingService,
    private val gson: Gson,
    private val setting: Setting,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider(),
) : BillingWeb {

    /**
     * Returns the id from the decoded response; the coroutine moves to the IO dispatcher before
     * the network call, so callers may invoke it from any context.
     */
    override suspend fun getDeveloperPayload(): Result<Long> = withContext(dispatcher.io()) {
        kotlin.runCatching {
            // App id and member guid are read from setting on every call, so a change to the
            // stored identity takes effect on the next request without rebuilding this object.
            val requestBody = GetDeveloperPayloadRequestBody(setting.appId, setting.identityToken.memberGuid)

            val response = service.getDeveloperPayload(
                authorization = createAuthorizationBearer(setting.accessToken),
                body = requestBody
            )
            // The body is decoded through the injected gson into the expected type; any exception
            // raised here ends up as a failed Result rather than escaping the coroutine.
            val result = response.checkResponseBody<GetDeveloperPayloadResponseBody>(gson)
            // A response without an id still succeeds, with -1 as the value, so callers must check
            // for -1 themselves since no exception marks this case.
            result.id ?: -1L
        }
    }

    override suspend fun isReadyToPurchase(): Result<Boolean> = withContext(dispatcher.io()) {
        kotlin.runCatching {
            val requestBody = IsPurchasableRequestBody(setting.appId, setting.identityToken.memberGuid)
            // Unlike the payload request, this endpoint also takes the platform code from setting,
            // so the same member can get different answers per platform.
            val platform = setting.platform.code

            val response = service.isReadyToPurchase(
                platform = platform,
                authorization = createAuthorizationBearer(setting.accessToken),
                body = requestBody
            )
            val result = response.checkResponseBody<IsPurchasableResponseBody>(gson)
            // A missing isPurchasable field counts as not purchasable, so a null in the response
            // resolves to a successful false rather than a failure.
            result.isPurchasable ?: false
        }
    }

    /**
     * Fetches product information for the current app, member and platform, using the same
     * platform code lookup as isReadyToPurchase.
     */
    override suspend fun getProductInfo(): Result<List<ProductInformation>> = withContext(dispatcher.io()) {
        kotlin.runCatching {
            val requestBody = GetProductInfoRequestBody(setting.appId, setting.identityToken.memberGuid)
            val platform = setting.platform.code
            val response = service.getIapProductInformation(
                platform = platform,
                accessToken = createAuthorizationBearer(setting.accessToken),
                body = requestBody
            )
            // The decoded list is the Result value itself; an empty list passes through as
            // success.
            response.checkResponseBody<List<ProductInformation>>(gson)
        }
    }

    /**
     * Delegates to the parameterless overload, which takes app id and member guid from setting.
     */
    override suspend fun getAuthStatus(memberApiParam: MemberApiParam): Result<Authorization> {
        return getAuthStatus()
    }

    override suspend fun getAuthStatus(): Result<Authorization> = withContext(dispatcher.io()) {
        kotlin.runCatching {
            // The response chain checks HTTP success, then requires a body, then checks the
            // service's own success flag, in that order; a failure at any step throws and becomes
            // a failed Result.
            val appId = setting.appId
            val memberGuid = setting.identityToken.memberGuid
            // userId is left to the service's default value
            service.getAuthStatus(
                authorization = createAuthorizationBearer(setting.accessToken),
                memberGuid = memberGuid,
                appId = appId
            )
                .checkIsSuccessful()
                .requireBody()
                .checkISuccess()
                .let {
                    // The checked body is cast to GetAuthResponseBody; if the cast fails,
                    // runCatching turns the ClassCastException into a failed Result.
                    val authBody = it as GetAuthResponseBody
                    // authType and authExpTime are passed into Authorization unchanged, with no
                    // conversion of the expiry value.
                    Authorization(
                        status = authBody.authType,
                        expiredTimeInMillis = authBody.authExpTime
                    )
                }
        }
    }

    /**
     * Uses the same check chain as getAuthStatus, but adds queryAppId to the request while appId
     * still comes from setting.
     */
    override suspend fun getTargetAppAuthStatus(queryAppId: Int): Result<Authorization> = withContext(dispatcher.io()) {
        kotlin.runCatching {
            val appId = setting.appId
            val memberGuid = setting.identityToken.memberGuid
            // userId is left to the service's default value
            service.getTargetAppAuthStatus(
                authorization = createAuthorizationBearer(setting.accessToken),
                memberGuid = memberGuid,
                appId = appId,
                queryAppId = queryAppId
            )
                .checkIsSuccessful()
                .requireBody()
                .checkISuccess()
                .let {
                    // The cast here is to GetAppAuthResponseBody rather than GetAuthResponseBody;
                    // swapping the two would make the cast throw and the Result fail.
                    val authBody = it as GetAppAuthResponseBody
                    Authorization(
                        status = authBody.authType,
                        expiredTimeInMillis = authBody.authExpTime
                    )
                }
        }
    }

    /**
     * The Huawei and Google verify and recovery methods share one shape: build a body from app id,
     * member guid and the receipt or receipts, post it, and let handleNoContent judge the
     * response.
     */
    override suspend fun verifyHuaweiInAppReceipt(receipt: InAppHuaweiReceipt): Result<Unit> = withContext(dispatcher.io()) {
        kotlin.runCatching {
            val requestBody = VerifyHuaweiInAppReceiptRequestBody(
                setting.appId,
                setting.identityToken.memberGuid,
                receipt
            )

            val response = service.verifyHuaweiInAppReceipt(
                authorization = createAuthorizationBearer(setting.accessToken),
                body = requestBody
            )

            // The outcome of handleNoContent becomes the Result value; no payload is decoded, so
            // the method reports only success or the exception thrown while checking.
            response.handleNoContent(gson)
        }
    }

    override suspend fun verifyHuaweiSubReceipt(receipt: SubHuaweiReceipt): Result<Unit> = withContext(dispatcher.io()) {
        kotlin.runCatching {
            val requestBody = VerifyHuaweiSubReceiptRequestBody(
                setting.appId,
                setting.identityToken.memberGuid,
                receipt
            )

            val response = service.verifyHuaweiSubReceipt(
                authorization = createAuthorizationBearer(setting.accessToken),
                body = requestBody
            )

            response.handleNoContent(gson)
        }
    }

    /**
     * Recovery sends the whole list in one request, and an empty list is sent as is.
     */
    override suspend fun recoveryHuaweiInAppReceipt(receipts: List<InAppHuaweiReceipt>): Result<Unit> = withContext(dispatcher.io()) {
        kotlin.runCatching {
            val requestBody = RecoveryHuaweiInAppReceiptRequestBody(
                setting.appId,
                setting.identityToken.memberGuid,
                receipts
            )

            val response = service.recoveryHuaweiInAppReceipt(
                authorization = createAuthorizationBearer(setting.accessToken),
                body = requestBody
            )

            response.handleNoContent(gson)
        }
    }

    override suspend fun recoveryHuaweiSubReceipt(receipts: List<SubHuaweiReceipt>): Result<Unit> = withContext(dispatcher.io()) {
        kotlin.runCatching {
            val requestBody = RecoveryHuaweiSubReceiptRequestBody(
                setting.appId,
                setting.identityToken.memberGuid,
                receipts
            )

            val response = service.recoveryHuaweiSubReceipt(
                authorization = createAuthorizationBearer(setting.accessToken),
                body = requestBody
            )

            response.handleNoContent(gson)
        }
    }

    /**
     * Google counterpart of verifyHuaweiInAppReceipt, with the same request and response flow.
     */
    override suspend fun verifyGoogleInAppReceipt(receipt: InAppGoogleReceipt): Result<Unit> = withContext(dispatcher.io()) {
        kotlin.runCatching {
            val requestBody = VerifyGoogleInAppReceiptRequestBody(
                setting.appId,
                setting.identityToken.memberGuid,
                receipt
            )

            val response = service.verifyGoogleInAppReceipt(
                authorization = createAuthorizationBearer(setting.accessToken),
                body = requestBody
            )

            response.handleNoContent(gson)
        }
    }

    override suspend fun verifyGoogleSubReceipt(receipt: SubGoogleReceipt): Result<Unit> = withContext(dispatcher.io()) {
        kotlin.runCatching {
            val requestBody = VerifyGoogleSubReceiptRequestBody(
                setting.appId,
                setting.identityToken.memberGuid,
                receipt
            )

            val response = service.verifyGoogleSubReceipt(
                authorization = createAuthorizationBearer(setting.accessToken),
                body = requestBody
            )

            response.handleNoContent(gson)
        }
    }

    /**
     * Sends all Google in-app receipts in a single request, like the Huawei recovery calls.
     */
    override suspend fun recoveryGoogleInAppReceipt(receipts: List<InAppGoogleReceipt>): Result<Unit> = withContext(dispatcher.io()) {
        kotlin.runCatching {
            val requestBody = RecoveryGoogleInAppReceiptRequestBody(
                setting.appId,
                setting.identityToken.memberGuid,
                receipts
            )

            val response = service.recoveryGoogleInAppReceipt(
                authorization = createAuthorizationBearer(setting.accessToken),
                body = requestBody
            )

            response.handleNoContent(gson)
        }
    }

    /**
     * Subscription variant of Google recovery; only the receipt type and endpoint differ from
     * recoveryGoogleInAppReceipt.
     */
    override suspend fun recoveryGoogleSubReceipt(receipts: List<SubGoogleReceipt>): Result<Unit> = withContext(dispatcher.io()) {
        kotlin.runCatching {
            val requestBody = RecoveryGoogleSubReceiptRequestBody(
                setting.appId,
                setting.identityToken.memberGuid,
                receipts
            )

            val response = service.recoveryGoogleSubReceipt(
                authorization = createAuthorizationBearer(setting.accessToken),
                body = requestBody
            )

            response.handleNoContent(gson)
        }
    }

    /**
     * Uses the appId argument rather than setting.appId, and unlike the other calls sends no
     * member guid.
     */
    override suspend fun getAuthByCMoney(appId: Int): Result<Boolean> = withContext(dispatcher.io()) {
        kotlin.runCatching {
            val response = service.getAuthByCMoney(
                authorization = createAuthorizationBearer(setting.accessToken),
                appId = appId
            )

            val result = response.checkResponseBody<AuthByCMoneyResponseBody>(gson)
            // A null isAuth counts as false, so a missing field yields a successful false.
            result.isAuth ?: false
        }
    }

    /**
     * Returns the count stored under the functionIds key of the response's JSON object.
     */
    override suspend fun getHistoryCount(
        productType: Long,
        functionIds: Long
    ): Result<Long> = withContext(dispatcher.io()) {
        kotlin.runCatching {
            val response = service.getHistoryCount(
                authorization = createAuthorizationBearer(setting.accessToken),
                productType = productType,
                functionIds = functionIds
            ).checkResponseBody<ResponseBody>(gson)

            // The body is decoded as a raw ResponseBody and parsed by hand, because the key to
            // read depends on the argument; string() consumes the body, so it can be read only
            // once here.
            val jsonObject = JsonParser.parseString(response.string()).asJsonObject
            // The key is functionIds written in decimal, so functionIds 12 reads {"12": 5} as 5; a
            // missing key makes get return null and asLong throw, which becomes a failed Result.
            jsonObject.get(functionIds.toString()).asLong
        }
    }
}
