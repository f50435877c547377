/*
 * Declares the suspend calls for listing exchangeable products, reading the last exchange time of
 * chosen products and exchanging one product. Each call has a parameterless form next to its
 * deprecated overload, so callers can move off MemberApiParam one call at a time.
 */
package com.privovio.backend2.virtualassets.service

import com.privovio.backend2.base.model.request.MemberApiParam
import com.privovio.backend2.virtualassets.service.api.getexchangeproductlist.GetExchangeProductListResponseBody
import com.privovio.backend2.virtualassets.service.api.getgrouplastexchangetime.GetGroupLastExchangeTimeResponseBody

/**
 * 虛擬資產兌換; every call returns a Result instead of throwing. Each deprecated overload takes a
 * MemberApiParam that the implementation ignores.
 */
internal interface VirtualAssetsWeb {

    /**
     * The deprecation only warns, so existing callers still compile; the parameterless
     * getExchangeProductList below is the replacement.
     */
    @Deprecated(message = "ApiParam no longer required")
    suspend fun getExchangeProductList(apiParam: MemberApiParam): Result<GetExchangeProductListResponseBody>

    /**
     * 可兌換的商品
     */
    suspend fun getExchangeProductList(): Result<GetExchangeProductListResponseBody>

    /**
     * exchangeIds selects the products whose last exchange times the response body carries.
     */
    @Deprecated(message = "ApiParam no longer required")
    suspend fun getGroupLastExchangeTime(
        exchangeIds: List<Long>,
        apiParam: MemberApiParam
    ): Result<GetGroupLastExchangeTimeResponseBody>

    /**
     * 各商品上次兌換的時間
     */
    suspend fun getGroupLastExchangeTime(exchangeIds: List<Long>): Result<GetGroupLastExchangeTimeResponseBody>

    /**
     * Result<Unit> reports only success or failure; a successful exchange returns no data.
     */
    @Deprecated(message = "ApiParam no longer required")
    suspend fun exchange(exchangeId: Long, apiParam: MemberApiParam): Result<Unit>

    /**
     * 兌換商品
     */
    suspend fun exchange(exchangeId: Long): Result<Unit>
}
