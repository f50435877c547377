/*
 * Holds one setting option's display text and its changeable selection, date-range and custom-time
 * values.
 */
package com.privovio.knowledgeking.view.create.data

import androidx.core.util.Pair

/**
 * Equality covers the var fields too, so changing isClick or dateRange changes equals and
 * hashCode.
 */
data class SettingRadioButton(
    val title: String,
    val message: String? = null,
    val clickDescription: String? = null,
    val clickDescriptionTextColor: Int? = null,
    var isClick: Boolean = false,
    val isDate: Boolean = false,
    val isCustomTime: Boolean = false,
    var dateRange: Pair<Long, Long>? = null,
    var customTime: Int = 10,
    var isPublic: Boolean = false,
    var isRepeat: Boolean? = null
)
