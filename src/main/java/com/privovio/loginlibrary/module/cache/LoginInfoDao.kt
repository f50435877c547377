/*
 * Declares the Room queries for the login table. LoginCacheDatabase hands it out only wrapped in
 * LoginInfoDaoCryptoImpl, which replaces both count queries with in-memory comparisons.
 */
package com.privovio.loginlibrary.module.cache

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface LoginInfoDao {

    @Insert
    suspend fun insert(entity: LoginInfoEntity)

    @Query("SELECT COUNT(*) FROM ${LoginInfoEntity.TABLE_NAME} WHERE account = :account")
    suspend fun querySameAccount(account: String) : Int

    @Query("SELECT COUNT(*) FROM ${LoginInfoEntity.TABLE_NAME} WHERE password = :password")
    suspend fun querySamePassword(password: String) : Int

    @Query("SELECT * FROM ${LoginInfoEntity.TABLE_NAME}")
    suspend fun queryAll() : List<LoginInfoEntity>
}
