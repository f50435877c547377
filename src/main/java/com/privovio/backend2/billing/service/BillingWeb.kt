/*
 * Declares the billing operations that callers use. Each is a suspend function returning Result,
 * so failures arrive as values rather than exceptions. Apart from the deprecated getAuthStatus
 * overload, no call takes the app or member identity as a parameter.
 */
package com.privovio.backend2.billing.service

import com.privovio.backend2.base.model.request.MemberApiParam
import com.privovio.backend2.billing.service.api.getproductinfo.ProductInformation
import com.privovio.backend2.billing.service.common.Authorization
import com.privovio.backend2.billing.service.common.InAppGoogleReceipt
import com.privovio.backend2.billing.service.common.InAppHuaweiReceipt
import com.privovio.backend2.billing.service.common.SubGoogleReceipt
import com.privovio.backend2.billing.service.common.SubHuaweiReceipt

/**
 * 購買相關的服務端請求; every call returns a Result instead of throwing.
 */
interface BillingWeb {

    /**
     * 取得開發者負載(訂單編號)
     *
     * @return 編號，沒有時為 -1
     */
    suspend fun getDeveloperPayload(): Result<Long>

    /**
     * 是否可以購買
     */
    suspend fun isReadyToPurchase(): Result<Boolean>

    /**
     * 取得應用內商品資訊
     */
    suspend fun getProductInfo(): Result<List<ProductInformation>>

    /**
     * MemberApiParam carries nothing that is read, so this overload gives the same answer as the
     * parameterless getAuthStatus.
     */
    @Deprecated(message = "ApiParam no longer required")
    suspend fun getAuthStatus(memberApiParam: MemberApiParam): Result<Authorization>

    /**
     * 取得本應用的權限狀態
     */
    suspend fun getAuthStatus(): Result<Authorization>

    /**
     * 取得指定應用的權限狀態
     *
     * @param queryAppId 要查詢的應用
     */
    suspend fun getTargetAppAuthStatus(queryAppId: Int): Result<Authorization>

    /**
     * Result<Unit> tells only success or the failure; a verified receipt yields no data.
     */
    suspend fun verifyHuaweiInAppReceipt(receipt: InAppHuaweiReceipt): Result<Unit>

    suspend fun verifyHuaweiSubReceipt(receipt: SubHuaweiReceipt): Result<Unit>

    /**
     * Recovery takes a list of receipts where verify takes one.
     */
    suspend fun recoveryHuaweiInAppReceipt(receipts: List<InAppHuaweiReceipt>): Result<Unit>

    suspend fun recoveryHuaweiSubReceipt(receipts: List<SubHuaweiReceipt>): Result<Unit>

    /**
     * Same contract as the Huawei variant, for a Google Play one-time purchase.
     */
    suspend fun verifyGoogleInAppReceipt(receipt: InAppGoogleReceipt): Result<Unit>

    suspend fun verifyGoogleSubReceipt(receipt: SubGoogleReceipt): Result<Unit>

    /**
     * Google Play recovery, also taking a whole list of receipts in one call.
     */
    suspend fun recoveryGoogleInAppReceipt(receipts: List<InAppGoogleReceipt>): Result<Unit>

    suspend fun recoveryGoogleSubReceipt(receipts: List<SubGoogleReceipt>): Result<Unit>

    /**
     * 是否由 CMoney 自動續訂中
     *
     * @param appId 要查詢的應用
     */
    suspend fun getAuthByCMoney(appId: Int): Result<Boolean>

    /**
     * 取得功能的使用次數
     */
    suspend fun getHistoryCount(productType: Long, functionIds: Long): Result<Long>
}
