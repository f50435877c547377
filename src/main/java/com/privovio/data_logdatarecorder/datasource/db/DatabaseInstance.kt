package com.privovio.data_logdatarecorder.datasource.db

/**
 * Constants the DAO's SQL is built from.
 */
internal object DatabaseInstance {
    /**
     * SQL type the stored timestamp (unix seconds) is cast to, so it compares as a number with
     * strftime('%s', ...).
     */
    const val DATABASE_TIMESTAMP_TYPE = "INTEGER"
}
