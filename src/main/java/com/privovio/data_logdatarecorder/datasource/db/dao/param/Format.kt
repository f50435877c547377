/*
 * Each Format holds an SQLite strftime format specifier in value, which StrftTimeParam puts first
 * in its argument list, ahead of the time string and modifiers.
 */
package com.privovio.data_logdatarecorder.datasource.db.dao.param

sealed class Format(
    override val value: String
) : Param {

    object UNIX_TIME : Format("%s")

    object DATE: Format("%d")

    object SECOND_AND_MILLIS : Format("%f")

    object HOUR: Format("%H")

    object DAY_OF_YEAR: Format("%j")

    object JULIAN_DAY_NUMBER: Format("%J")

    object MONTH: Format("%m")

    object MINUTE: Format("%M")

    object SECOND: Format("%S")

    object WEEKDAY: Format("%w")

    object WEEK: Format("%W")

    object YEAR: Format("%y")

    object PERCENT_SYMBOL: Format("%%")

    /**
     * Passes any text unchanged, so several specifiers can be combined.
     */
    data class Custom(
        override val value: String
    ) : Format(value = value)
}
