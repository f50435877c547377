/*
 * Declares the REST endpoints of the v2 custom group service, where each group is a Document
 * addressed by a string id. The search calls also send Accept-Language, and the lists they return
 * may contain null items. Create returns the new id, while update and delete return
 * Response<Void>, so only the status tells success. Group order is kept apart from the documents,
 * in the user configuration that the last two calls read and write.
 */
package com.privovio.backend2.customgroup2.service

import com.privovio.backend2.base.model.calladapter.RecordApi
import com.privovio.backend2.customgroup2.service.api.createcustomgroup.CreateCustomGroupResponseBody
import com.privovio.backend2.customgroup2.service.api.data.Document
import com.privovio.backend2.customgroup2.service.api.data.RawStock
import com.privovio.backend2.customgroup2.service.api.data.UserConfigurationDocument
import com.privovio.backend2.customgroup2.service.api.getcustomgroup.Documents
import com.privovio.backend2.customgroup2.service.api.searchstocks.SearchStocksRequestBody
import com.privovio.backend2.customgroup2.service.api.searchstocksbymarkettype.SearchStocksByMarketTypeRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit API of the custom group documents (v2); every call takes the bearer token only.
 */
internal interface CustomGroup2Service {

    /**
     * Keyword search across markets; the list type admits null items.
     */
    @RecordApi
    @POST("CustomGroup/v2/search")
    suspend fun searchStocks(
        @Header("Authorization") authorization: String,
        @Header("Accept-Language") language: String,
        @Body body: SearchStocksRequestBody
    ): Response<List<RawStock?>>

    /**
     * Same search, limited to the market types in the body, each with the subtype codes to
     * include.
     */
    @RecordApi
    @POST("CustomGroup/v2/search/marketType")
    suspend fun searchStocksByMarketType(
        @Header("Authorization") authorization: String,
        @Header("Accept-Language") language: String,
        @Body body: SearchStocksByMarketTypeRequestBody
    ): Response<List<RawStock?>>

    /**
     * @param filter comma-joined "key:value" terms, e.g. "type:StockGroup,marketType:tw"
     */
    @RecordApi
    @GET("CustomGroup/v2/document")
    suspend fun getCustomGroup(
        @Header("Authorization") authorization: String,
        @Query("filter") filter: String
    ): Response<Documents>

    /**
     * Fetches one document; Retrofit URL-encodes the id into the path segment.
     */
    @RecordApi
    @GET("CustomGroup/v2/document/{id}")
    suspend fun getCustomGroupBy(
        @Header("Authorization") authorization: String,
        @Path("id") id: String
    ): Response<Document>

    /**
     * Sends a Document without an id; the id of the created group comes back in
     * CreateCustomGroupResponseBody.
     */
    @RecordApi
    @POST("CustomGroup/v2/document")
    suspend fun createCustomGroup(
        @Header("Authorization") authorization: String,
        @Body body: Document
    ): Response<CreateCustomGroupResponseBody>

    /**
     * Sends the whole document for the group named by the path id.
     */
    @RecordApi
    @PUT("CustomGroup/v2/document/{id}")
    suspend fun updateCustomGroup(
        @Header("Authorization") authorization: String,
        @Path("id") id: String,
        @Body body: Document
    ): Response<Void>

    /**
     * Deletes the document; no body comes back, so success is read from the response status.
     */
    @RecordApi
    @DELETE("CustomGroup/v2/document/{id}")
    suspend fun deleteCustomGroup(
        @Header("Authorization") authorization: String,
        @Path("id") id: String
    ): Response<Void>

    /**
     * Reads documentOrders, the map from group id to position.
     */
    @RecordApi
    @GET("CustomGroup/v2/userconfiguration")
    suspend fun getUserConfiguration(
        @Header("Authorization") authorization: String
    ): Response<UserConfigurationDocument>

    /**
     * Sends the whole documentOrders map in one body.
     */
    @RecordApi
    @PUT("CustomGroup/v2/userconfiguration")
    suspend fun updateUserConfiguration(
        @Header("Authorization") authorization: String,
        @Body body: UserConfigurationDocument
    ): Response<Void>
}
