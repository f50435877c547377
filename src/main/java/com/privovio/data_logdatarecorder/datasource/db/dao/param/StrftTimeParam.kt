package com.privovio.data_logdatarecorder.datasource.db.dao.param

/**
 * strftime 的 SQL 語句組合
 *
 * @param format 時間格式
 * @param timeString 時間字串
 * @param modifier 調整
 */
class StrftTimeParam(
    internal val format: Format,
    internal val timeString: TimeString,
    internal vararg val modifier: Modifier
) {
    /**
     * Order matters: strftime takes format first, then time string, then modifiers applied left to
     * right.
     */
    fun toSqlListString(): List<String> {
        return buildList {
            add(format)
            add(timeString)
            // With no modifiers the list has exactly two entries.
            addAll(modifier)
        }.map {
            it.value
        }
    }
}
