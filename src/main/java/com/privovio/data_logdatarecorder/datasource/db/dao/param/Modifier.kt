/*
 * Each Modifier holds an SQLite date-time modifier string in value; StrftTimeParam appends them
 * after the time string, and strftime applies them in the order given.
 */
package com.privovio.data_logdatarecorder.datasource.db.dao.param

sealed class Modifier(
    override val value: String
) : Param {
    object UNIXEPOCH : Modifier("unixepoch")

    object LOCAL_TIME : Modifier("localtime")

    object UTC : Modifier("utc")

    object START_OF_DAY : Modifier("start of day")

    object START_OF_MONTH : Modifier("start of month")

    object START_OF_YEAR : Modifier("start of year")

    /**
     * Days(7, "-") becomes "-7 days"; Hours through Years below build their text the same way,
     * with the sign put directly before the number.
     */
    data class Days(
        val number: Int,
        val sign: String = "+"
    ) : Modifier("${sign}${number} days")

    data class Hours(
        val number: Int,
        val sign: String = "+"
    ) : Modifier("${sign}${number} hours")

    data class Minutes(
        val number: Int,
        val sign: String = "+"
    ) : Modifier("${sign}${number} minutes")

    data class Seconds(
        val number: Int,
        val sign: String = "+"
    ) : Modifier("${sign}${number} seconds")

    data class Months(
        val number: Int,
        val sign: String = "+"
    ) : Modifier("${sign}${number} months")

    data class Years(
        val number: Int,
        val sign: String = "+"
    ) : Modifier("${sign}${number} years")

    /**
     * WeekDay(0) becomes "weekday 0", which moves the date forward to the next day with that
     * weekday number, 0 being Sunday.
     */
    data class WeekDay(
        val number: Int
    ) : Modifier("weekday ${number}")

    data class Custom(override val value: String) : Modifier(value)
}
