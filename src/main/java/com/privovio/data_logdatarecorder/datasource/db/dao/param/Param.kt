/*
 * Lets Format, TimeString and Modifier be handled alike through value.
 */
package com.privovio.data_logdatarecorder.datasource.db.dao.param

sealed interface Param {
    val value: String
}
