/*
 * Keeps one shared Room database for API log entities and deletes expired log rows in the
 * background each time it opens. getInstance builds the database once and stores it in INSTANCE.
 * OpenCallback then reads INSTANCE from a coroutine to reach the DAO, so the cleanup depends on
 * that field being set.
 */
package com.privovio.data_logdatarecorder.datasource.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.privovio.data_logdatarecorder.datasource.db.dao.ApiLogDao
import com.privovio.data_logdatarecorder.datasource.db.dao.param.StrftTimeParam
import com.privovio.data_logdatarecorder.datasource.db.entity.ApiLogEntity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Database(entities = [ApiLogEntity::class], version = 1)
internal abstract class LogDataRecorderDatabase : RoomDatabase() {

    companion object {
        private const val DB_NAME: String = "log_data_recorder_database"

        @Volatile
        private var INSTANCE: LogDataRecorderDatabase? = null

        /**
         * Uses double-checked locking, so the first caller's StrftTimeParam is fixed into the
         * callback and later calls return the cached instance whatever param they pass.
         */
        fun getInstance(context: Context, deleteExpiredApiLogsQueryParam: StrftTimeParam): LogDataRecorderDatabase {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder<LogDataRecorderDatabase>(
                    context.applicationContext,
                    LogDataRecorderDatabase::class.java,
                    DB_NAME
                )
                    .fallbackToDestructiveMigration()
                    .addCallback(OpenCallback(deleteExpiredApiLogsQueryParam))
                    .build()
                    .also {
                        INSTANCE = it
                    }
            }
        }
    }

    private class OpenCallback(private val deleteExpiredApiLogsQueryParam: StrftTimeParam): Callback() {

        override fun onOpen(db: SupportSQLiteDatabase) {
            GlobalScope.launch {
                // This runs apart from the open call itself, and if INSTANCE is still null when it
                // runs, the safe calls skip the deletion for that open.
                INSTANCE?.apiLogDao()?.deleteExpiredApiLogs(
                    deleteExpiredApiLogsQueryParam.toSqlListString()
                )
            }
        }
    }

    abstract fun apiLogDao(): ApiLogDao
}
