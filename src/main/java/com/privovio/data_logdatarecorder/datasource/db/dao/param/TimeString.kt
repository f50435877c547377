/*
 * Supplies strftime's time-string argument: NOW passes "now", and Custom passes any text
 * unchanged.
 */
package com.privovio.data_logdatarecorder.datasource.db.dao.param

sealed class TimeString(
    override val value: String
) : Param {

    object NOW : TimeString(value = "now")

    data class Custom(
        override val value: String
    ) : TimeString(value = value)
}
