/*
 * Fetches authorization records from the provider and caches them in memory, keyed by
 * authorization type and subject ID, with a coroutine mutex guarding every read and write of the
 * map. getAuthFromService has to succeed for a key before the cache readers can see it; until then
 * they return null, an empty map or UNKNOWN. getAuthTypeAndExpiredTime reads the MOBILE_PAID entry
 * for the app's own ID and turns it into an account type plus expiry date. Entries are only added
 * or overwritten here, never removed.
 */
package com.privovio.loginlibrary.module.manager

import com.privovio.backend2.base.model.setting.Setting
import com.privovio.loginlibrary.module.provider.rule.AuthProvider
import com.privovio.loginlibrary.module.variable.Authorization
import com.privovio.loginlibrary.module.variable.loginlibraryenum.AuthType
import com.privovio.loginlibrary.module.variable.loginlibraryenum.AuthorizationType
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.Date

class AuthManager(
    private val backendSetting: Setting,
    private val authProvider: AuthProvider
) {
    /**
     * Being a data class gives value equality, so separate lookups with the same type and subject
     * ID reach the same map entry.
     */
    private data class CacheKey(
        val type: AuthorizationType,
        val subjectId: Long
    )

    private val authMap = mutableMapOf<CacheKey, Authorization>()
    private val authMutex = Mutex()

    /**
     * 向服務取得權限資訊並存入快取
     *
     * @param type 商品類型
     * @param subjectId 對象 ID
     * @return 是否成功取得並存入快取
     */
    suspend fun getAuthFromService(type: AuthorizationType, subjectId: Long): Result<Unit> {
        val authResult = authProvider.getAuth(type, subjectId)
        val exception = authResult.exceptionOrNull()
        /**
         * A provider failure is returned unchanged and the cache is not touched, so any earlier
         * entry for this key stays in place.
         */
        if (exception != null) {
            return Result.failure(exception)
        }
        return runCatching {
            val authResponse = authResult.getOrThrow()
            val cacheKey = CacheKey(
                type = type,
                subjectId = subjectId
            )
            // A later successful fetch for the same key overwrites the earlier authorization.
            authMutex.withLock {
                authMap[cacheKey] = authResponse
            }
        }
    }

    suspend fun getAuthFromCache(
        type: AuthorizationType,
        subjectId: Long
    ): Authorization? {
        val cacheKey = CacheKey(
            type = type,
            subjectId = subjectId
        )
        return authMutex.withLock {
            authMap[cacheKey]
        }
    }

    suspend fun getAllAuthFromCache(): Map<Pair<AuthorizationType, Long>, Authorization> {
        // The result is a new map with Pair keys, built under the lock, so later cache writes do
        // not change what the caller iterates.
        return authMutex.withLock {
            val result = mutableMapOf<Pair<AuthorizationType, Long>, Authorization>()
            authMap.forEach {
                val pair = Pair(it.key.type, it.key.subjectId)
                result[pair] = it.value
            }
            result
        }
    }

    /**
     * @return 取得目前用戶的帳號類型，及到期日
     */
    suspend fun getAuthTypeAndExpiredTime(): Pair<AuthType, Date> {
        val subjectId = backendSetting.appId.toLong()
        val cacheKey = CacheKey(
            type = AuthorizationType.MOBILE_PAID,
            subjectId = subjectId
        )
        val authentication = authMutex.withLock {
            authMap[cacheKey]
        }
        // Three outcomes: no cached entry gives UNKNOWN with Date(0), the epoch; an expired entry
        // gives FREE; otherwise MOBILE. Both of the last two carry the stored expireTime as the
        // date.
        return if (authentication != null) {
            val isExpired = authentication.isExpired
            if (isExpired) {
                val authType = AuthType.FREE
                val date = Date(authentication.expireTime)
                authType to date
            } else {
                val authType = AuthType.MOBILE
                val date = Date(authentication.expireTime)
                authType to date
            }
        } else {
            val authType = AuthType.UNKNOWN
            val date = Date(0)
            authType to date
        }
    }
}
