/*
 * Declares the virtual asset exchange endpoints: list a group's products, read the last exchange
 * times, and make an exchange. Apart from the Authorization header, the calls place their data in
 * different spots: query and path values, a JSON body, or a path id plus a body.
 */
package com.privovio.backend2.virtualassets.service

import com.privovio.backend2.base.model.calladapter.RecordApi
import com.privovio.backend2.virtualassets.service.api.exchange.ExchangeRequestBody
import com.privovio.backend2.virtualassets.service.api.getexchangeproductlist.GetExchangeProductListResponseBody
import com.privovio.backend2.virtualassets.service.api.getgrouplastexchangetime.GetGroupLastExchangeTimeRequestBody
import com.privovio.backend2.virtualassets.service.api.getgrouplastexchangetime.GetGroupLastExchangeTimeResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit API of the virtual asset exchanges; each call takes the Authorization header value as
 * passed.
 */
internal interface VirtualAssetsService {

    /**
     * groupId fills the {groupId} path segment. appId and guid are sent as lowercase query names.
     */
    @RecordApi
    @GET("VirtualAssets/api/Exchange/Group/{groupId}")
    suspend fun getExchangeProductList(
        @Header("Authorization") authorization: String,
        @Path("groupId") groupId: Int,
        @Query("appId") appId: Int,
        @Query("guid") memberGuid: String
    ): Response<GetExchangeProductListResponseBody>

    /**
     * Everything except Authorization goes in the JSON request body as the Retrofit converter
     * serializes it.
     */
    @RecordApi
    @POST("VirtualAssets/api/Exchange/LastExchangeTime")
    suspend fun getGroupLastExchangeTime(
        @Header("Authorization") authorization: String,
        @Body requestBody: GetGroupLastExchangeTimeRequestBody
    ): Response<GetGroupLastExchangeTimeResponseBody>

    /**
     * The reply carries no body.
     */
    @RecordApi
    @POST("VirtualAssets/api/Exchange/{id}")
    suspend fun exchange(
        @Header("Authorization") authorization: String,
        @Path("id") id: Long,
        @Body requestBody: ExchangeRequestBody
    ): Response<Unit>
}
