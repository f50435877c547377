/*
 * Declares the member operations: reading, changing and deleting the user record, fetching
 * leaderboard rows and sending a token. Each call suspends and returns a Result, so callers check
 * success or failure on the returned value.
 */
package com.privovio.knowledgeking.module.useCase.user

import com.privovio.knowledgeking.data.UserInfo
import com.privovio.knowledgeking.service.request.RequestTokenBody
import com.privovio.knowledgeking.service.request.RequestUserBody
import com.privovio.knowledgeking.view.rank.data.Rank

interface UserUseCase {

    /**
     * 取得會員資料
     */
    suspend fun getUser(): Result<UserInfo>

    /**
     * 修改會員資料
     *
     * @param body [RequestUserBody]
     */
    suspend fun putUser(body: RequestUserBody): Result<Unit>

    /**
     * 刪除會員資料
     *
     * @param body [RequestUserBody]
     */
    suspend fun deleteUser(body: RequestUserBody): Result<Unit>

    /**
     * 取得排行榜資料
     *
     * @param orderByGameValue 要排序的分數項目
     * @param filterByTargetId 排行頁籤
     */
    suspend fun getRank(orderByGameValue: String, filterByTargetId: String): Result<List<Rank>>

    /**
     * Sends the token in the request body. As with putUser, a success carries no payload.
     */
    suspend fun putToken(requestTokenBody: RequestTokenBody): Result<Unit>
}
