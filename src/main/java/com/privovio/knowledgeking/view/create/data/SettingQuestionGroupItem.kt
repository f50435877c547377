/*
 * Defines four fixed quiz-setting groups, each made of a title, a description and a list of
 * SettingRadioButton options. Because the class is sealed and every group is an object, the set is
 * closed, and a when over it needs no else branch. The buttons in each group carry the value that
 * group controls: isPublic for visibility, dateRange for the start date, customTime in seconds for
 * answer time, and isRepeat for repeat attempts. The date ranges call
 * MaterialDatePicker.todayInUtcMilliseconds() once, when StartDate is first initialised, so they
 * stay at that day's UTC midnight. The custom-time option also starts at 10 seconds and is told
 * apart only by isCustomTime.
 */
package com.privovio.knowledgeking.view.create.data

import androidx.core.util.Pair
import com.privovio.knowledgeking.R
import com.google.android.material.datepicker.MaterialDatePicker

/*
* 測驗設定題目
* */
sealed class SettingQuestionGroupItem(
    val title: String,
    val description: String,
    val buttonList: List<SettingRadioButton>
) {
    /*
    * 測驗是否公開選項
    * */
    object IsPublic : SettingQuestionGroupItem(
        title = "測驗是否公開",
        description = "能否被所有人看到&作答",
        buttonList = listOf(
            SettingRadioButton(
                title = "公開",
                message = "所有人都能看到",
                clickDescriptionTextColor = R.color.color_86b6ff,
                isPublic = true
            ),
            SettingRadioButton(
                title = "私密",
                message = "需輸入測驗ID才能看到",
                clickDescriptionTextColor = R.color.color_86b6ff,
                isPublic = false
            )
        )
    )

    /*
    * 測驗上架日
    * */
    object StartDate : SettingQuestionGroupItem(
        title = "測驗上架日",
        description = "開放作答的期間",
        buttonList = listOf(
            SettingRadioButton(
                title = "立即上架",
                message = "*上架後，無法修改日期",
                clickDescriptionTextColor = R.color.color_ff7e7e,
                dateRange = Pair(
                    MaterialDatePicker.todayInUtcMilliseconds(),
                    null
                )
            ),
            SettingRadioButton(
                title = "指定上架期間",
                message = "*上架前，都能修改",
                clickDescriptionTextColor = R.color.color_ff7e7e,
                isDate = true,
                dateRange = Pair(
                    MaterialDatePicker.todayInUtcMilliseconds(),
                    MaterialDatePicker.todayInUtcMilliseconds(),
                )
            ),
        )
    )

    /*
    * 答題秒數
    * */
    object PerSecond : SettingQuestionGroupItem(
        title = "答題秒數",
        description = "每題的作答時間",
        buttonList = listOf(
            SettingRadioButton(
                title = "10秒",
                customTime = 10,
            ),
            SettingRadioButton(
                title = "15秒",
                customTime = 15
            ),
            SettingRadioButton(
                title = "20秒",
                customTime = 20
            ),
            SettingRadioButton(
                title = "自訂",
                customTime = 10,
                isCustomTime = true
            )
        )
    )

    /*
    * 是否重複答題
    * */
    object IsRepeated : SettingQuestionGroupItem(
        title = "測驗作答次數",
        description = "是否能重複作答",
        buttonList = listOf(
            SettingRadioButton(
                title = "可重複作答",
                isRepeat = true
            ),
            SettingRadioButton(
                title = "僅限一次",
                isRepeat = false
            )
        )
    )

    /**
     * allSettingItem returns the groups in a fixed order: visibility, start date, answer seconds,
     * then repeat. Each call builds a new list, but that list always holds the same four objects.
     */
    companion object {
        // The objects are singletons, so each SettingRadioButton, including its dateRange and
        // isClick, is shared by every caller.
        fun allSettingItem(): List<SettingQuestionGroupItem> =
            listOf(IsPublic, StartDate, PerSecond, IsRepeated)
    }
}
