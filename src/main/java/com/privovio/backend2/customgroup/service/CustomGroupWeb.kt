/*
 * Declares the client-facing contract for custom stock groups. Its implementation is built in the
 * custom group module from the CustomGroupService proxy. Methods take a CustomGroupType and group
 * numbers, and they return domain types such as NewCustomGroup and UpdateCustomGroupOrderComplete
 * rather than the *WithError reply types. Six operations also keep a deprecated twin, so callers
 * migrate by dropping the apiParam argument.
 */
package com.privovio.backend2.customgroup.service

import com.privovio.backend2.base.model.request.MemberApiParam
import com.privovio.backend2.customgroup.service.api.addcustomgroup.NewCustomGroup
import com.privovio.backend2.customgroup.service.api.common.CustomGroupType
import com.privovio.backend2.customgroup.service.api.getcustomgroupwithorder.SingleGroupWithOrder
import com.privovio.backend2.customgroup.service.api.getcustomgroupwithorderandlist.CustomGroupWithOrderAndList
import com.privovio.backend2.customgroup.service.api.searchstocks.SearchStocksResponseBody
import com.privovio.backend2.customgroup.service.api.updatecustomgrouporder.UpdateCustomGroupOrderComplete

/**
 * 自訂股票清單; every call returns a Result instead of throwing. Each deprecated overload takes a
 * MemberApiParam that the implementation ignores.
 */
interface CustomGroupWeb {

    /**
     * 取得群組清單與排序
     */
    suspend fun getCustomGroupListIncludeOrder(groupType: CustomGroupType): Result<List<SingleGroupWithOrder>>

    /**
     * 取得群組內容
     *
     * @param docNo 群組編號
     * @return 股票代碼
     */
    suspend fun getCustomGroupContent(docNo: Int): Result<List<String>>

    /**
     * Deprecated twin of the overload below; call that one instead.
     */
    @Deprecated(message = "ApiParam no longer required")
    suspend fun getCustomGroupWithOrderAndList(
        apiParam: MemberApiParam,
        groupType: CustomGroupType
    ): Result<CustomGroupWithOrderAndList>

    /**
     * Returns the groups of one type with their order and content;
     * getCustomGroupListIncludeOrderAndContent has the same parameter and result type.
     */
    suspend fun getCustomGroupWithOrderAndList(groupType: CustomGroupType): Result<CustomGroupWithOrderAndList>

    /**
     * 取得群組清單、排序與內容
     */
    suspend fun getCustomGroupListIncludeOrderAndContent(groupType: CustomGroupType): Result<CustomGroupWithOrderAndList>

    /**
     * Deprecated twin of the updateCustomList overload below.
     */
    @Deprecated(message = "ApiParam no longer required")
    suspend fun updateCustomList(
        apiParam: MemberApiParam,
        groupType: CustomGroupType,
        docNo: Int,
        docName: String,
        list: List<String>
    ): Result<Boolean>

    /**
     * Replaces the content of group docNo with list; docName is sent in the same request's DocName
     * field.
     */
    suspend fun updateCustomList(
        groupType: CustomGroupType,
        docNo: Int,
        docName: String,
        list: List<String>
    ): Result<Boolean>

    /**
     * 更新群組名稱與內容
     *
     * @param list 股票代碼，取代原本的內容
     */
    suspend fun updateCustomGroupNameAndContent(
        groupType: CustomGroupType,
        docNo: Int,
        docName: String,
        list: List<String>
    ): Result<Boolean>

    /**
     * Deprecated twin of addCustomGroup; both return a NewCustomGroup.
     */
    @Deprecated(message = "ApiParam no longer required")
    suspend fun addCustomGroup(
        apiParam: MemberApiParam,
        groupType: CustomGroupType,
        docName: String
    ): Result<NewCustomGroup>

    /**
     * 新增群組
     */
    suspend fun addCustomGroup(groupType: CustomGroupType, docName: String): Result<NewCustomGroup>

    /**
     * Deprecated twin of deleteCustomGroup(docNo).
     */
    @Deprecated(message = "ApiParam no longer required")
    suspend fun deleteCustomGroup(apiParam: MemberApiParam, docNo: Int): Result<Boolean>

    /**
     * 刪除群組
     */
    suspend fun deleteCustomGroup(docNo: Int): Result<Boolean>

    /**
     * Deprecated twin of renameCustomGroup without apiParam.
     */
    @Deprecated(message = "ApiParam no longer required")
    suspend fun renameCustomGroup(
        apiParam: MemberApiParam,
        groupType: CustomGroupType,
        docNo: Int,
        newDocName: String
    ): Result<Boolean>

    /**
     * 群組改名
     */
    suspend fun renameCustomGroup(groupType: CustomGroupType, docNo: Int, newDocName: String): Result<Boolean>

    /**
     * Deprecated twin of updateCustomGroupOrder. With either overload, the UpdateCustomGroupOrder
     * endpoint takes the order as a JSON object mapping each docNo to its 1-based position, so a
     * docNoList of [12, 7] corresponds to {"12":1,"7":2}.
     */
    @Deprecated(message = "ApiParam no longer required")
    suspend fun updateCustomGroupOrder(
        apiParam: MemberApiParam,
        groupType: CustomGroupType,
        docNoList: List<Int>
    ): Result<UpdateCustomGroupOrderComplete>

    /**
     * 更新群組排序
     *
     * @param docNoList 群組編號，依新的順序
     */
    suspend fun updateCustomGroupOrder(
        groupType: CustomGroupType,
        docNoList: List<Int>
    ): Result<UpdateCustomGroupOrderComplete>

    /**
     * 搜尋股票
     */
    suspend fun searchStocks(keyword: String): Result<SearchStocksResponseBody>
}
