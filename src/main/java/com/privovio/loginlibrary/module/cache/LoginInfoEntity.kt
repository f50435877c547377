/*
 * Room row for one cached login. The id is null before insert so Room assigns it, and create
 * stamps the current wall-clock time in milliseconds.
 */
package com.privovio.loginlibrary.module.cache

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = LoginInfoEntity.TABLE_NAME)
data class LoginInfoEntity(
    @PrimaryKey(autoGenerate = true)
    val id : Long? = null,
    @ColumnInfo(name = "account")
    val account: String,
    @ColumnInfo(name = "password")
    val password: String,
    @ColumnInfo(name = "timeStamp")
    val timeStamp : Long,
) {

    companion object {

        /**
         * Used by both the Entity annotation and the DAO query strings, so renaming it changes
         * both together.
         */
        const val TABLE_NAME = "login_information"

        fun create(account: String, password: String) : LoginInfoEntity {
            return LoginInfoEntity(
                account = account,
                password = password,
                timeStamp = System.currentTimeMillis()
            )
        }
    }
}
