/*
 * Declares the billing endpoints as suspend Retrofit calls that return the raw Response. Status
 * and body checks are therefore left to the caller, through checkResponseBody or handleNoContent.
 * Every call takes the Authorization header value ready-made. App and member identity travel in
 * request bodies, query strings or path segments, depending on the endpoint. Every call is marked
 * @RecordApi.
 */
package com.privovio.backend2.billing.service

import com.privovio.backend2.base.model.calladapter.RecordApi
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
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit API of the billing service; each call takes the Authorization header value as passed.
 */
internal interface BillingService {

    /**
     * POSTs the app id and member guid in the body, and the payload comes back in the reply body.
     * Use checkResponseBody here, since a 2xx reply without a body should fail.
     */
    @RecordApi
    @POST("BillingService/api/DeveloperPayload")
    suspend fun getDeveloperPayload(
        @Header("Authorization") authorization: String,
        @Body body: GetDeveloperPayloadRequestBody
    ): Response<GetDeveloperPayloadResponseBody>

    /**
     * The platform number goes in the path, e.g. 2 gives BillingService/api/IsPurchasable/2. The
     * reply's flag is accepted under either "isPurchasable" or "IsPurchasable", and it is null
     * when both are missing.
     */
    @RecordApi
    @POST("BillingService/api/IsPurchasable/{platform}")
    suspend fun isReadyToPurchase(
        @Path("platform") platform: Int,
        @Header("Authorization") authorization: String,
        @Body body: IsPurchasableRequestBody
    ): Response<IsPurchasableResponseBody>

    /**
     * The parameter is named accessToken but it is the full Authorization header value, like the
     * others. The reply is a JSON array with one ProductInformation per element.
     */
    @RecordApi
    @POST("BillingService/api/IapProductInformation/{platform}")
    suspend fun getIapProductInformation(
        @Path("platform") platform: Int,
        @Header("Authorization") accessToken: String,
        @Body body: GetProductInfoRequestBody
    ): Response<List<ProductInformation>>

    /**
     * Retrofit leaves out a null query parameter. With the default userId the URL carries only
     * guid and appId, e.g. BillingService/api/Auth?guid=abc&appId=5.
     */
    @RecordApi
    @GET("BillingService/api/Auth")
    suspend fun getAuthStatus(
        @Header("Authorization") authorization: String,
        @Query("guid") memberGuid: String,
        @Query("appId") appId: Int,
        @Query("userId") userId: Long? = null
    ): Response<GetAuthResponseBody>

    /**
     * appId identifies the calling app and queryAppId the app whose authorization is asked about.
     * Both are sent as query parameters.
     */
    @RecordApi
    @GET("BillingService/api/AppAuth")
    suspend fun getTargetAppAuthStatus(
        @Header("Authorization") authorization: String,
        @Query("guid") memberGuid: String,
        @Query("appId") appId: Int,
        @Query("queryAppId") queryAppId: Int,
        @Query("userId") userId: Long? = null
    ): Response<GetAppAuthResponseBody>

    /**
     * The reply is Response<Void>, whose body is always null. Check it with handleNoContent:
     * checkResponseBody would throw EmptyBodyException even on success. This holds for every
     * verify and recovery call below.
     */
    @RecordApi
    @POST("BillingService/api/Huawei/InApp/Verify")
    suspend fun verifyHuaweiInAppReceipt(
        @Header("Authorization") authorization: String,
        @Body body: VerifyHuaweiInAppReceiptRequestBody
    ): Response<Void>

    /**
     * Verifies one Huawei subscription receipt, with the app id and member guid in the same body.
     */
    @RecordApi
    @POST("BillingService/api/Huawei/Sub/Verify")
    suspend fun verifyHuaweiSubReceipt(
        @Header("Authorization") authorization: String,
        @Body body: VerifyHuaweiSubReceiptRequestBody
    ): Response<Void>

    /**
     * The recovery calls send a list of receipts in one request, where verify sends a single
     * receipt.
     */
    @RecordApi
    @POST("BillingService/api/Huawei/InApp/Recovery")
    suspend fun recoveryHuaweiInAppReceipt(
        @Header("Authorization") authorization: String,
        @Body body: RecoveryHuaweiInAppReceiptRequestBody
    ): Response<Void>

    /**
     * Recovers Huawei subscription receipts, many per request.
     */
    @RecordApi
    @POST("BillingService/api/Huawei/Sub/Recovery")
    suspend fun recoveryHuaweiSubReceipt(
        @Header("Authorization") authorization: String,
        @Body body: RecoveryHuaweiSubReceiptRequestBody
    ): Response<Void>

    /**
     * Verifies one Google Play one-time purchase receipt.
     */
    @RecordApi
    @POST("BillingService/api/Google/InApp/Verify")
    suspend fun verifyGoogleInAppReceipt(
        @Header("Authorization") authorization: String,
        @Body body: VerifyGoogleInAppReceiptRequestBody
    ): Response<Void>

    /**
     * Verifies one Google Play subscription receipt.
     */
    @RecordApi
    @POST("BillingService/api/Google/Sub/Verify")
    suspend fun verifyGoogleSubReceipt(
        @Header("Authorization") authorization: String,
        @Body body: VerifyGoogleSubReceiptRequestBody
    ): Response<Void>

    /**
     * Recovers Google Play one-time purchase receipts, many per request.
     */
    @RecordApi
    @POST("BillingService/api/Google/InApp/Recovery")
    suspend fun recoveryGoogleInAppReceipt(
        @Header("Authorization") authorization: String,
        @Body body: RecoveryGoogleInAppReceiptRequestBody
    ): Response<Void>

    /**
     * Recovers Google Play subscription receipts, many per request.
     */
    @RecordApi
    @POST("BillingService/api/Google/Sub/Recovery")
    suspend fun recoveryGoogleSubReceipt(
        @Header("Authorization") authorization: String,
        @Body body: RecoveryGoogleSubReceiptRequestBody
    ): Response<Void>

    /**
     * The app being asked about goes in the path, not in a query or body.
     */
    @RecordApi
    @GET("BillingService/api/AuthByCMoney/{appId}")
    suspend fun getAuthByCMoney(
        @Header("Authorization") authorization: String,
        @Path("appId") appId: Int
    ): Response<AuthByCMoneyResponseBody>

    /**
     * The reply is a JSON object keyed by the function id, so it comes back raw.
     */
    @RecordApi
    @GET("BillingService/api/HistoryCount")
    suspend fun getHistoryCount(
        @Header("Authorization") authorization: String,
        @Query("productType") productType: Long,
        @Query("functionIds") functionIds: Long
    ): Response<ResponseBody>
}
