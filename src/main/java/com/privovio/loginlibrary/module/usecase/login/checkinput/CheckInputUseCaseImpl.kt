/*
 * Refuses an account/password pair when the local LoginInfoDao already holds too many matching
 * records. Both lookups run on the given dispatcher, which is IO by default.
 */
package com.privovio.loginlibrary.module.usecase.login.checkinput

import com.privovio.loginlibrary.module.cache.LoginInfoDao
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 檢查帳號密碼輸入
 */
class CheckInputUseCaseImpl(
    private val loginInfoDao: LoginInfoDao,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : CheckInputUseCase {

    companion object {
        /**
         * 超過此限制次數
         */
        const val LEGAL_LIMIT = 3
    }

    /**
     * 是否可以執行
     * TRUE 可以，FALSE不能執行
     */
    override suspend fun canDo(account: String, password: String): Boolean {
        return withContext(dispatcher) {
            // The account count and the password count are compared against the limit separately,
            // not as a pair.
            val sameAccountCount = loginInfoDao.querySameAccount(account)
            val samePasswordCount = loginInfoDao.querySamePassword(password)
            // Either count reaching LEGAL_LIMIT blocks the pair. Counts of 2 and 2 still pass,
            // while 3 and 0 do not.
            return@withContext if (sameAccountCount >= LEGAL_LIMIT || samePasswordCount >= LEGAL_LIMIT) {
                false
            } else {
                true
            }
        }
    }
}
