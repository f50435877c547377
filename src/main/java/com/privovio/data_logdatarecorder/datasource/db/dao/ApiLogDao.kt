package com.privovio.data_logdatarecorder.datasource.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.SkipQueryVerification
import com.privovio.data_logdatarecorder.datasource.db.DatabaseInstance
import com.privovio.data_logdatarecorder.datasource.db.entity.ApiLogEntity

@Dao
internal interface ApiLogDao {

    /**
     * No ORDER BY, so which rows come back is up to SQLite; callers can't assume oldest first.
     */
    @Query("SELECT * FROM uncommitedapilog LIMIT :size")
    suspend fun getApiLogs(size: Int): List<ApiLogEntity>

    @Insert
    suspend fun insert(apiLogs: Array<ApiLogEntity>)


    @Insert
    suspend fun insert(apiLogs: ApiLogEntity)

    /**
     * DELETE with LIMIT needs SQLite built with that option, and picks rows independently of
     * getApiLogs. Room's build-time SQLite lacks that option, so the statement is checked at run time only.
     */
    @SkipQueryVerification
    @Query("DELETE FROM uncommitedapilog LIMIT :size")
    suspend fun deleteApiLogs(size: Int)

    /**
     * The list binds as strftime's comma-separated arguments, so order must be format, time
     * string, modifiers.
     */
    @Query("DELETE FROM uncommitedapilog WHERE strftime(:strftTimeParam) < CAST(timestamp As ${DatabaseInstance.DATABASE_TIMESTAMP_TYPE})")
    suspend fun deleteExpiredApiLogs(strftTimeParam: List<String>)

}
