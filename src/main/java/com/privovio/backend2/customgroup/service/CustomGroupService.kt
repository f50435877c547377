/*
 * Declares the Retrofit endpoints of the custom group service. Every call except searchStocks is a
 * form-encoded POST, and where one group is addressed it also carries that group's DocNo. Replies
 * decode into *WithError types, which extend CMoneyError and turn into plain results through
 * toRealResponse. The Authorization value is passed in whole by the caller, and each method is
 * tagged @RecordApi.
 */
package com.privovio.backend2.customgroup.service

import com.privovio.backend2.base.model.calladapter.RecordApi
import com.privovio.backend2.customgroup.service.api.addcustomgroup.NewCustomGroupWithError
import com.privovio.backend2.customgroup.service.api.common.IsSuccessResponseWithError
import com.privovio.backend2.customgroup.service.api.getcustomgroupcontent.GetCustomGroupContentWithError
import com.privovio.backend2.customgroup.service.api.getcustomgroupwithorder.GetCustomGroupWithOrderWithError
import com.privovio.backend2.customgroup.service.api.getcustomgroupwithorderandlist.CustomGroupWithOrderAndListWithError
import com.privovio.backend2.customgroup.service.api.searchstocks.SearchStocksRequestBody
import com.privovio.backend2.customgroup.service.api.searchstocks.SearchStocksResponseBody
import com.privovio.backend2.customgroup.service.api.updatecustomgrouporder.UpdateCustomGroupOrderCompleteWithError
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Form-encoded POSTs of the custom group service; each identifies the caller by bearer token,
 * AppId and member Guid. groupTypeParam is the name of a CustomGroupType.
 */
interface CustomGroupService {

    /**
     * Lists the groups of one type with their order; the reply's Group field is nullable, so a
     * reply without it decodes to a null list.
     */
    @RecordApi
    @FormUrlEncoded
    @POST("CustomGroupService/api/GetCustomGroupWithOrder")
    suspend fun getCustomGroupWithOrder(
        @Header("Authorization") accessToken: String,
        @Field("Guid") memberGuid: String,
        @Field("AppId") appId: Int,
        @Field("GroupType") groupTypeParam: String
    ): Response<GetCustomGroupWithOrderWithError>

    /**
     * Fetches the stock codes of one group; no GroupType is sent, so DocNo alone picks the group.
     */
    @RecordApi
    @FormUrlEncoded
    @POST("CustomGroupService/api/GetCustomGroupContent")
    suspend fun getCustomGroupContent(
        @Header("Authorization") accessToken: String,
        @Field("Guid") memberGuid: String,
        @Field("AppId") appId: Int,
        @Field("DocNo") docNo: Int
    ): Response<GetCustomGroupContentWithError>

    /**
     * Takes the same fields as getCustomGroupWithOrder on a different path; its reply type's
     * toRealResponse builds a new CustomGroupWithOrderAndList without copying anything from the
     * reply.
     */
    @RecordApi
    @FormUrlEncoded
    @POST("CustomGroupService/api/GetCustomGroupWithOrderAndList")
    suspend fun getCustomGroupWithOrderAndList(
        @Header("Authorization") accessToken: String,
        @Field("Guid") memberGuid: String,
        @Field("AppId") appId: Int,
        @Field("GroupType") groupTypeParam: String
    ): Response<CustomGroupWithOrderAndListWithError>

    /**
     * @param stocks 股票代碼，以 ";" 分隔
     */
    @RecordApi
    @FormUrlEncoded
    @POST("CustomGroupService/api/UpdateCustomList")
    suspend fun updateCustomList(
        @Header("Authorization") accessToken: String,
        @Field("AppId") appId: Int,
        @Field("Guid") memberGuid: String,
        @Field("GroupType") groupTypeParam: String,
        @Field("DocNo") docNo: Int,
        @Field("DocName") docName: String,
        @Field("Stocks") stocks: String
    ): Response<IsSuccessResponseWithError>

    /**
     * Creates a group from a name only; no DocNo is sent, and the reply maps to NewCustomGroup.
     */
    @RecordApi
    @FormUrlEncoded
    @POST("CustomGroupService/api/AddCustomGroup")
    suspend fun addCustomGroup(
        @Header("Authorization") accessToken: String,
        @Field("AppId") appId: Int,
        @Field("Guid") memberGuid: String,
        @Field("GroupType") groupTypeParam: String,
        @Field("DocName") docName: String
    ): Response<NewCustomGroupWithError>

    /**
     * Deletes by DocNo without GroupType; IsSuccess in the reply is nullable, so a reply without
     * that field decodes to null rather than false.
     */
    @RecordApi
    @FormUrlEncoded
    @POST("CustomGroupService/api/DeleteCustomGroup")
    suspend fun deleteCustomGroup(
        @Header("Authorization") accessToken: String,
        @Field("AppId") appId: Int,
        @Field("Guid") memberGuid: String,
        @Field("DocNo") docNo: Int
    ): Response<IsSuccessResponseWithError>

    /**
     * Renames a group; the new name travels in NewDocName, whereas updateCustomList sends the name
     * in DocName.
     */
    @RecordApi
    @FormUrlEncoded
    @POST("CustomGroupService/api/UpdateCustomGroupName")
    suspend fun updateCustomGroupName(
        @Header("Authorization") accessToken: String,
        @Field("GroupType") groupTypeParam: String,
        @Field("AppId") appId: Int,
        @Field("Guid") memberGuid: String,
        @Field("DocNo") docNo: Int,
        @Field("NewDocName") newDocName: String
    ): Response<IsSuccessResponseWithError>

    /**
     * @param orderInfo JSON object of docNo to its 1-based position, e.g. {"12":1,"7":2}
     */
    @RecordApi
    @FormUrlEncoded
    @POST("CustomGroupService/api/UpdateCustomGroupOrder")
    suspend fun updateCustomGroupOrder(
        @Header("Authorization") accessToken: String,
        @Field("GroupType") groupTypeParam: String,
        @Field("AppId") appId: Int,
        @Field("Guid") memberGuid: String,
        @Field("OrderInfo") orderInfo: String
    ): Response<UpdateCustomGroupOrderCompleteWithError>

    /**
     * This is the only call here that is not form-encoded: the converter writes
     * SearchStocksRequestBody as one object with AppId, Guid and SearchTitle fields.
     */
    @RecordApi
    @POST("CustomGroupService/api/SearchStocks")
    suspend fun searchStocks(
        @Header("Authorization") authorization: String,
        @Body SearchStocksRequestBody: SearchStocksRequestBody
    ): Response<SearchStocksResponseBody>
}
