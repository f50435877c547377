/*
 * Each time the database opens, deletes login-info rows whose timeStamp is more than one day old.
 */
package com.privovio.loginlibrary.module.cache

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import java.util.concurrent.TimeUnit

/**
 * 開啟資料庫時，刪除超過一天的登入失敗紀錄，讓過去的失敗不再要求驗證碼
 */
internal class LoginInfoOpenCallback : RoomDatabase.Callback() {

    override fun onOpen(db: SupportSQLiteDatabase) {
        super.onOpen(db)
        // Cutoff in epoch milliseconds, now minus 86,400,000, bound as a query argument rather
        // than pasted into the SQL.
        val expiredBefore = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1)
        db.execSQL(
            "DELETE FROM ${LoginInfoEntity.TABLE_NAME} WHERE timeStamp < ?",
            arrayOf<Any>(expiredBefore)
        )
    }
}
