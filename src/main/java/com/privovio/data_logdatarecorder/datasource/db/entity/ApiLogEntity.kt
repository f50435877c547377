/*
 * Describes the Room table that holds API log records, one text payload per row.
 */
package com.privovio.data_logdatarecorder.datasource.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The id stays null until Room generates one on insert; time defaults to whole seconds since the
 * epoch, not milliseconds.
 */
@Entity(tableName = ApiLogEntity.TABLE_NAME, indices = [Index("id")])
data class ApiLogEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long? = null,
    @ColumnInfo("content")
    val content: String,
    @ColumnInfo("timestamp")
    val time: Long = System.currentTimeMillis() / 1000
) {
    companion object {
        const val TABLE_NAME = "uncommitedapilog"
    }
}
