/*
 * Runs the custom stock group requests (list, read, add, rename, update, delete, reorder and stock
 * search) through CustomGroupService on the IO dispatcher. Every request takes the bearer token,
 * member GUID and app ID from Setting at call time. Overloads that take MemberApiParam ignore it
 * and forward to the matching overload without it. Most responses pass through the same chain of
 * checks and unwrapping, and anything thrown inside it comes back as a failed Result instead of
 * propagating. Group type is sent as the enum constant name, stock lists as one semicolon-joined
 * string, and group order as a JSON map.
 */
package com.privovio.backend2.customgroup.service

import com.privovio.backend2.base.extension.checkIWithError
import com.privovio.backend2.base.extension.checkIsSuccessful
import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.requireBody
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.base.model.request.MemberApiParam
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.customgroup.service.api.addcustomgroup.NewCustomGroup
import com.privovio.backend2.customgroup.service.api.common.CustomGroupType
import com.privovio.backend2.customgroup.service.api.getcustomgroupwithorder.SingleGroupWithOrder
import com.privovio.backend2.customgroup.service.api.getcustomgroupwithorderandlist.CustomGroupWithOrderAndList
import com.privovio.backend2.customgroup.service.api.searchstocks.SearchStocksRequestBody
import com.privovio.backend2.customgroup.service.api.searchstocks.SearchStocksResponseBody
import com.privovio.backend2.customgroup.service.api.updatecustomgrouporder.UpdateCustomGroupOrderComplete
import com.google.gson.Gson
import kotlinx.coroutines.withContext

/**
 * 自訂股票清單
 */
class CustomGroupWebImpl(
    private val gson: Gson,
    private val service: CustomGroupService,
    private val setting: Setting,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider()
) : CustomGroupWeb {

    /**
     * Returns the groups of the given type with their order. A null group field in the unwrapped
     * response becomes an empty list, so a successful empty result does not tell "no groups" apart
     * from a missing field.
     */
    override suspend fun getCustomGroupListIncludeOrder(groupType: CustomGroupType): Result<List<SingleGroupWithOrder>> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                // The token is read from Setting on every call, so a token replaced between calls
                // is used by the next request.
                val accessToken = setting.accessToken.createAuthorizationBearer()
                val response = service.getCustomGroupWithOrder(
                    accessToken = accessToken,
                    memberGuid = setting.identityToken.memberGuid,
                    appId = setting.appId,
                    groupTypeParam = groupType.name
                )
                // The order matters: HTTP status first, then presence of a body, then the body's
                // own error check, and only then unwrapping. A throw at any step becomes
                // Result.failure through runCatching.
                response.checkIsSuccessful()
                    .requireBody()
                    .checkIWithError()
                    .toRealResponse()
                    .group ?: listOf()
            }
        }
    }

    /**
     * Fetches the stock codes of one group by docNo alone, with no group type. A null stocks field
     * gives an empty list.
     */
    override suspend fun getCustomGroupContent(docNo: Int): Result<List<String>> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                val accessToken = setting.accessToken.createAuthorizationBearer()

                // The labelled return yields the same value as leaving the chain as the last
                // expression of runCatching.
                return@runCatching service.getCustomGroupContent(
                    accessToken = accessToken,
                    memberGuid = setting.identityToken.memberGuid,
                    appId = setting.appId,
                    docNo = docNo
                ).checkIsSuccessful()
                    .requireBody()
                    .checkIWithError()
                    .toRealResponse()
                    .stocks ?: listOf()
            }
        }
    }

    /**
     * apiParam is not used; credentials still come from Setting.
     */
    override suspend fun getCustomGroupWithOrderAndList(
        apiParam: MemberApiParam, groupType: CustomGroupType
    ): Result<CustomGroupWithOrderAndList> {
        return getCustomGroupWithOrderAndList(groupType)
    }

    /**
     * Kept as a second name for getCustomGroupListIncludeOrderAndContent.
     */
    override suspend fun getCustomGroupWithOrderAndList(groupType: CustomGroupType): Result<CustomGroupWithOrderAndList> {
        return getCustomGroupListIncludeOrderAndContent(groupType)
    }

    /**
     * Unlike getCustomGroupListIncludeOrder, this returns the whole unwrapped object with no null
     * fallback.
     */
    override suspend fun getCustomGroupListIncludeOrderAndContent(groupType: CustomGroupType): Result<CustomGroupWithOrderAndList> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                val accessToken = setting.accessToken.createAuthorizationBearer()
                val response = service.getCustomGroupWithOrderAndList(
                    accessToken = accessToken,
                    memberGuid = setting.identityToken.memberGuid,
                    appId = setting.appId,
                    groupTypeParam = groupType.name
                )
                response.checkIsSuccessful()
                    .requireBody()
                    .checkIWithError()
                    .toRealResponse()
            }
        }
    }

    /**
     * apiParam is not used; forwards through updateCustomList to updateCustomGroupNameAndContent.
     */
    override suspend fun updateCustomList(
        apiParam: MemberApiParam, groupType: CustomGroupType, docNo: Int, docName: String, list: List<String>
    ): Result<Boolean> {
        return updateCustomList(groupType, docNo, docName, list)
    }

    override suspend fun updateCustomList(groupType: CustomGroupType, docNo: Int, docName: String, list: List<String>): Result<Boolean> {
        return updateCustomGroupNameAndContent(groupType, docNo, docName, list)
    }

    /**
     * Sends the group name and its full stock list in one request. A null isSuccess becomes false,
     * so a successful Result can still hold false, and callers must check both the Result and the
     * Boolean.
     */
    override suspend fun updateCustomGroupNameAndContent(groupType: CustomGroupType, docNo: Int, docName: String, list: List<String>): Result<Boolean> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                val accessToken = setting.accessToken.createAuthorizationBearer()
                // The stocks argument is the semicolon-joined list, so ["2330", "0050"] is sent as
                // "2330;0050" and an empty list as "".
                service.updateCustomList(
                    accessToken = accessToken,
                    appId = setting.appId,
                    memberGuid = setting.identityToken.memberGuid,
                    groupTypeParam = groupType.name,
                    docNo = docNo,
                    docName = docName,
                    stocks = list.toStockList()
                ).checkIsSuccessful()
                    .requireBody()
                    .checkIWithError()
                    .toRealResponse()
                    .isSuccess ?: false
            }
        }
    }

    /**
     * apiParam is not used; forwards to the two-argument overload.
     */
    override suspend fun addCustomGroup(apiParam: MemberApiParam, groupType: CustomGroupType, docName: String): Result<NewCustomGroup> {
        return addCustomGroup(groupType, docName)
    }

    /**
     * Returns the unwrapped NewCustomGroup as it is. A failed check gives Result.failure.
     */
    override suspend fun addCustomGroup(groupType: CustomGroupType, docName: String): Result<NewCustomGroup> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                val accessToken = setting.accessToken.createAuthorizationBearer()
                service.addCustomGroup(
                    accessToken = accessToken,
                    appId = setting.appId,
                    memberGuid = setting.identityToken.memberGuid,
                    groupTypeParam = groupType.name,
                    docName = docName
                ).checkIsSuccessful()
                    .requireBody()
                    .checkIWithError()
                    .toRealResponse()
            }
        }
    }

    /**
     * apiParam is not used; forwards to deleteCustomGroup(docNo).
     */
    override suspend fun deleteCustomGroup(apiParam: MemberApiParam, docNo: Int): Result<Boolean> {
        return deleteCustomGroup(docNo)
    }

    /**
     * Deletion is by docNo only, with no group type. A null isSuccess is reported as false inside
     * a successful Result.
     */
    override suspend fun deleteCustomGroup(docNo: Int): Result<Boolean> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                val accessToken = setting.accessToken.createAuthorizationBearer()
                service.deleteCustomGroup(
                    accessToken = accessToken, appId = setting.appId, memberGuid = setting.identityToken.memberGuid, docNo = docNo
                ).checkIsSuccessful()
                    .requireBody()
                    .checkIWithError()
                    .toRealResponse()
                    .isSuccess ?: false
            }
        }
    }

    /**
     * apiParam is not used; forwards to the three-argument overload.
     */
    override suspend fun renameCustomGroup(
        apiParam: MemberApiParam, groupType: CustomGroupType, docNo: Int, newDocName: String
    ): Result<Boolean> {
        return renameCustomGroup(groupType, docNo, newDocName)
    }

    /**
     * A null isSuccess becomes false, the same as in the update and delete calls.
     */
    override suspend fun renameCustomGroup(groupType: CustomGroupType, docNo: Int, newDocName: String): Result<Boolean> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                val accessToken = setting.accessToken.createAuthorizationBearer()
                service.updateCustomGroupName(
                    accessToken = accessToken,
                    groupTypeParam = groupType.name,
                    appId = setting.appId,
                    memberGuid = setting.identityToken.memberGuid,
                    docNo = docNo,
                    newDocName = newDocName
                ).checkIsSuccessful()
                    .requireBody()
                    .checkIWithError()
                    .toRealResponse()
                    .isSuccess ?: false
            }
        }
    }

    /**
     * apiParam is not used; forwards to the two-argument overload.
     */
    override suspend fun updateCustomGroupOrder(
        apiParam: MemberApiParam, groupType: CustomGroupType, docNoList: List<Int>
    ): Result<UpdateCustomGroupOrderComplete> {
        return updateCustomGroupOrder(groupType, docNoList)
    }

    /**
     * Uses try/catch instead of runCatching, but the result is the same: any Throwable becomes
     * Result.failure.
     */
    override suspend fun updateCustomGroupOrder(groupType: CustomGroupType, docNoList: List<Int>): Result<UpdateCustomGroupOrderComplete> {
        return withContext(dispatcher.io()) {
            try {
                // Maps each docNo to its 1-based position. For example, [12, 7, 30] gives {12=1,
                // 7=2, 30=3}. With a duplicate, toMap keeps the last position, so [5, 9, 5] gives
                // {5=3, 9=2}.
                val newOrder = docNoList.mapIndexed { index, docNo -> docNo to index + 1 }.toMap()
                // Gson writes the Int keys as JSON strings, so the example map becomes
                // {"12":1,"7":2,"30":3}. An empty docNoList sends "{}".
                val orderString = gson.toJson(newOrder) ?: ""
                val authorization = setting.accessToken.createAuthorizationBearer()
                val response = service.updateCustomGroupOrder(
                    accessToken = authorization,
                    groupTypeParam = groupType.name,
                    appId = setting.appId,
                    memberGuid = setting.identityToken.memberGuid,
                    orderInfo = orderString
                )
                // The unwrapped response is wrapped in Result.success by hand, because this method
                // does not use runCatching.
                response.checkIsSuccessful()
                    .requireBody()
                    .checkIWithError()
                    .toRealResponse()
                    .let { Result.success(it) }
            } catch (ex: Throwable) {
                // This catches every Throwable, errors included, not only exceptions.
                Result.failure(ex)
            }
        }
    }

    /**
     * Unlike the other calls, the search parameters go in a request body object, with the keyword
     * as searchTitle.
     */
    override suspend fun searchStocks(keyword: String): Result<SearchStocksResponseBody> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                val body = SearchStocksRequestBody(
                    appId = setting.appId, memberGuid = setting.identityToken.memberGuid, searchTitle = keyword
                )
                val response = service.searchStocks(
                    authorization = setting.accessToken.createAuthorizationBearer(), SearchStocksRequestBody = body
                )
                // Checking here uses checkResponseBody with the shared Gson instance in place of
                // the four-step chain used by the other calls.
                response.checkResponseBody(gson)
            }
        }
    }

    /**
     * 將stock list轉換成接口要求的;分隔字串
     */
    private fun List<String>.toStockList(): String {
        // There is no escaping or trimming, so ["2330", "2317"] becomes "2330;2317" and a
        // single-item list gives just that item.
        return joinToString(";")
    }
}
