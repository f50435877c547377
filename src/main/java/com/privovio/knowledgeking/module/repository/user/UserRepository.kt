package com.privovio.knowledgeking.module.repository.user

import com.privovio.knowledgeking.service.request.RequestTokenBody
import com.privovio.knowledgeking.service.request.RequestUserBody

interface UserRepository {

    /**
     * A user without an id or a name comes back as a failure, so success always holds a user.
     */
    suspend fun getUser(): Result<RepositoryUser>

    /**
     * Failure comes back inside the Result, and success carries no data.
     */
    suspend fun putUser(body: RequestUserBody): Result<Unit>

    /**
     * 上傳 token
     */
    suspend fun putToken(tokenBody: RequestTokenBody): Result<Unit>

    /**
     * 刪除使用者資料
     */
    suspend fun deleteUser(body: RequestUserBody): Result<Unit>

    /**
     * 取得使用者排名
     */
    suspend fun getRank(orderByGameValue: String, filterByTargetId: String): Result<List<RepositoryUser>>
}
