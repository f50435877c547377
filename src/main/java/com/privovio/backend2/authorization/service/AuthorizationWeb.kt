package com.privovio.backend2.authorization.service

import com.privovio.backend2.authorization.service.api.getexpiredtime.GetExpiredTimeResponseBody
import com.privovio.backend2.authorization.service.api.getexpiredtime.Type

/**
 * 權限相關 api
 */
interface AuthorizationWeb {

    /**
     * 會員是否有此權限
     *
     * @param type 權限種類
     * @param subjectId 權限對象，例如 app id
     */
    suspend fun hasAuth(type: Type, subjectId: Long): Result<GetExpiredTimeResponseBody>
}
