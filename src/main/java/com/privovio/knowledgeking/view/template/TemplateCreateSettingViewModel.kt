/*
 * Builds the settings screen for creating a question group from a template, then uploads the
 * result. On start, the stored draft from PreferenceDataStore decides which radio buttons in each
 * SettingQuestionGroupItem are selected, and the list is published through settingItem. The screen
 * changes those buttons in place, and getSettingItems folds the selections back into the stored
 * draft: in milliseconds when saving the draft, in seconds when uploading. createService then
 * creates the group, adds each problem in its own request, and reports the outcome through
 * isSuccessUpload.
 */
package com.privovio.knowledgeking.view.template

import androidx.core.util.Pair
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.knowledgeking.event.EventController
import com.privovio.knowledgeking.module.PreferenceDataStore
import com.privovio.knowledgeking.module.useCase.questionGroup.QuestionGroupUseCase
import com.privovio.knowledgeking.service.request.RequestProblemBody
import com.privovio.knowledgeking.service.request.RequestQuestionGroupBody
import com.privovio.knowledgeking.view.create.data.CreateQuestionGroupItem
import com.privovio.knowledgeking.view.create.data.SettingQuestionGroupItem
import com.privovio.knowledgeking.view.create.data.SettingRadioButton
import com.google.android.material.datepicker.MaterialDatePicker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TemplateCreateSettingViewModel(
    private val dataStore: PreferenceDataStore,
    private val questionGroupUseCase: QuestionGroupUseCase
) : ViewModel() {

    /**
     * Holds the same item objects the screen changes; the button selections inside them are the
     * state that getSettingItems reads back.
     */
    private val _settingItem = MutableLiveData<List<SettingQuestionGroupItem>>()
    val settingItem: MutableLiveData<List<SettingQuestionGroupItem>>
        get() = _settingItem

    /**
     * First is the created question group id, second the success flag; every failure is posted as
     * (null, false), and success as (id, true).
     */
    private val _isSuccessUpload = MutableLiveData<Pair<String?, Boolean>>()
    val isSuccessUpload: MutableLiveData<Pair<String?, Boolean>>
        get() = _isSuccessUpload

    init {
        viewModelScope.launch {
            getSettingItem()
        }
    }

    /**
     * Loads the selections once: first() suspends until the data store emits the stored draft,
     * then each item's buttons are set from it before the list is posted.
     */
    private suspend fun getSettingItem() {
        val settingQuestionGroupItem = SettingQuestionGroupItem.allSettingItem()
        val questionGroupSetting = dataStore.getTemplateCreateQuestionGroup.first()
        settingQuestionGroupItem.forEach { button ->
            when (button) {
                SettingQuestionGroupItem.IsPublic -> setIsPublicItem(button, questionGroupSetting)
                SettingQuestionGroupItem.IsRepeated -> setIsRepeatItem(button, questionGroupSetting)
                SettingQuestionGroupItem.StartDate -> setStartDateItem(questionGroupSetting, button)
                SettingQuestionGroupItem.PerSecond -> setPerSecondItem(button)
            }
        }
        // All items are published, so every item is read back when settings are gathered.
        _settingItem.value = settingQuestionGroupItem
    }

    private fun setIsPublicItem(
        button: SettingQuestionGroupItem,
        questionGroupSetting: CreateQuestionGroupItem
    ) {
        // The first button stands for the true choice and the second for the false one; getOrNull
        // leaves a shorter list untouched.
        button.buttonList.getOrNull(0)?.apply { isClick = questionGroupSetting.isPublic }
        button.buttonList.getOrNull(1)?.apply { isClick = !questionGroupSetting.isPublic }
    }

    private fun setIsRepeatItem(
        button: SettingQuestionGroupItem,
        questionGroupSetting: CreateQuestionGroupItem
    ) {
        button.buttonList.getOrNull(0)?.apply { isClick = questionGroupSetting.isRepeated }
        button.buttonList.getOrNull(1)?.apply { isClick = !questionGroupSetting.isRepeated }
    }

    private fun setStartDateItem(
        questionGroupSetting: CreateQuestionGroupItem,
        button: SettingQuestionGroupItem
    ) {
        // Only a missing end time or the sentinel -1000L forces the first button; any other value
        // keeps the selection that allSettingItem gives.
        if (questionGroupSetting.endTime == null || questionGroupSetting.endTime == -1000L) {
            button.buttonList.getOrNull(0)?.apply { isClick = true }
            button.buttonList.getOrNull(1)?.apply { isClick = false }
        }
    }

    /**
     * The stored time limit is not read back here, so the first option is selected on every load.
     */
    private fun setPerSecondItem(button: SettingQuestionGroupItem) {
        button.buttonList.getOrNull(0)?.apply { isClick = true }
        button.buttonList.getOrNull(1)?.apply { isClick = false }
        button.buttonList.getOrNull(2)?.apply { isClick = false }
        button.buttonList.getOrNull(3)?.apply { isClick = false }
    }

    fun setStarTime(range: Pair<Long, Long>, button: SettingRadioButton) {
        // Shift the picked UTC days to 00:00:00 of the first and 23:59:59 of the last day in UTC+8
        val startTimeToTimestamp = range.first - (8 * 60 * 60 * 1000)
        // Example: a single picked day starting at 86,400,000 gives a start of 57,600,000 and an
        // end of 143,999,000, which is one second short of a 24-hour span.
        val endTimeToTimestamp = range.second + 1000 * 57599

        button.dateRange = Pair(startTimeToTimestamp, endTimeToTimestamp)
        // The button is changed in place, so assigning the same list again is what makes observers
        // redraw.
        _settingItem.value = _settingItem.value
    }

    fun createUpload() {
        viewModelScope.launch {
            val item = getSettingItems(true)
            createService(item)
        }
    }

    /**
     * Starts from the stored draft, so the name, type and problems come from it, and only the four
     * settings are overwritten from the selected buttons.
     */
    private suspend fun getSettingItems(isDividerTime: Boolean): CreateQuestionGroupItem {
        val settingQuestionGroupItem = _settingItem.value
        val createQuestionGroup = dataStore.getTemplateCreateQuestionGroup.first()
        // Upload passes true to turn milliseconds into seconds; saving the draft passes false, so
        // the stored times stay in milliseconds.
        val division = if (isDividerTime) 1000L else 1L
        settingQuestionGroupItem?.forEach { button ->
            when (button) {
                SettingQuestionGroupItem.IsPublic -> {
                    val isPublicItem =
                        button.buttonList.find { it.isClick }?.isPublic

                    // With no selected button, or a selected button whose isPublic is null, the
                    // group defaults to public.
                    createQuestionGroup.isPublic = isPublicItem ?: true
                }

                SettingQuestionGroupItem.IsRepeated -> {
                    val isRepeatItem =
                        button.buttonList.find { it.isClick }?.isRepeat
                    // Same fallback for repeating: with no selection, the group is marked as
                    // repeated.
                    createQuestionGroup.isRepeated = isRepeatItem ?: true
                }

                SettingQuestionGroupItem.PerSecond -> {
                    val perSecondItem = button.buttonList.find { it.isClick }
                    // Defaults to 10 seconds per problem when no option is selected or the
                    // selected option's customTime is null.
                    createQuestionGroup.timeLimitSecondPerProblem =
                        perSecondItem?.customTime ?: 10
                }

                SettingQuestionGroupItem.StartDate -> {
                    val starTime = button.buttonList.find { it.isClick }
                    val utcTime = starTime?.dateRange?.first
                    // With no range picked, the start falls back to today's midnight UTC in
                    // milliseconds from MaterialDatePicker, before the division below.
                    val startTimeValue = utcTime
                        ?: MaterialDatePicker.todayInUtcMilliseconds()
                    createQuestionGroup.startTime = startTimeValue / division
                    val endTimeValue =
                        starTime?.dateRange?.second

                    // A missing range leaves endTime null, which the upload sends as null and the
                    // analytics event reports as launch "now".
                    createQuestionGroup.endTime =
                        endTimeValue?.let { it / division }

                }
            }
        }
        return createQuestionGroup
    }

    /**
     * Needs the group id from addQuestionGroup before any problem is added; without it the upload
     * stops with (null, false) and no problem is sent.
     */
    private suspend fun createService(itemQuestionGroup: CreateQuestionGroupItem) {
        val requestQuestionGroup = RequestQuestionGroupBody(
            endTime = itemQuestionGroup.endTime?.toInt(),
            isPublic = itemQuestionGroup.isPublic,
            isRepeated = itemQuestionGroup.isRepeated,
            questionGroupName = itemQuestionGroup.questionGroupName,
            startTime = itemQuestionGroup.startTime.toInt(),
            timeLimitSecondPerProblem = itemQuestionGroup.timeLimitSecondPerProblem,
            questionGroupType = itemQuestionGroup.questionGroupType
        )
        val questionGroup = questionGroupUseCase.addQuestionGroup(requestQuestionGroup)
        val questionGroupId = questionGroup.getOrNull()?.questionGroupId
        if (questionGroupId.isNullOrBlank()) {
            withContext(Dispatchers.Main) { _isSuccessUpload.value = Pair(null, false) }
            return
        }
        // Set to false by any skipped or rejected problem; only while it stays true is the draft
        // cleared and success posted.
        var createSuccess = true
        // Sequence numbers start at 1 and advance only after a problem is accepted, so skipped or
        // rejected problems leave no gap. With A accepted, B rejected and C accepted, A gets 1 and
        // C gets 2.
        var index = 1
        itemQuestionGroup.problemList.forEach { items ->
            val questionOptionList = items.questionOptions ?: listOf()
            // A problem needs a non-blank answer, a creator id and at least one option entry;
            // otherwise it is not sent.
            if (items.correctAnswer.isNullOrBlank() || items.creatorUserId == null || questionOptionList.isEmpty()) {
                withContext(Dispatchers.Main) {
                    createSuccess = false
                    _isSuccessUpload.value = Pair(null, false)
                }
                // Acts as continue: the remaining problems are still uploaded even though the
                // overall result is already a failure.
                return@forEach
            }
            // Null option entries and null option texts are dropped, and other missing text fields
            // are sent as empty strings.
            val requestBody = listOf(
                RequestProblemBody.Problem(
                    answerExplanation = items.answerExplanation ?: "",
                    correctAnswer = items.correctAnswer ?: "",
                    creatorUserId = items.creatorUserId ?: "",
                    problemDiscription = items.problemDescription ?: "",
                    questionOptions = questionOptionList.mapNotNull { it?.text },
                    questionType = items.questionType?.value ?: 0,
                    sequenceNumber = index
                )
            )
            val problemBody = RequestProblemBody(requestBody)
            // Each problem is sent in its own request; a failure stays failed for later problems.
            if (questionGroupUseCase.addProblem(
                id = questionGroupId,
                responseBody = problemBody
            ).isSuccess) {
                index++
            } else {
                withContext(Dispatchers.Main) {
                    createSuccess = false
                    _isSuccessUpload.value = Pair(null, false)
                }
            }
        }
        // LiveData values are set on the main thread, so every result is posted inside
        // withContext(Dispatchers.Main).
        withContext(Dispatchers.Main) {
            if (createSuccess) {
                // The stored draft is cleared only after every problem was added.
                dataStore.saveTemplateCreateQuestionGroup(null)
                EventController.instance.quizBuildSuccess(
                    type = if (itemQuestionGroup.isPublic) "public" else "private",
                    quiz = itemQuestionGroup.problemList.size.toString(),
                    second = itemQuestionGroup.timeLimitSecondPerProblem.toString(),
                    launch = if (itemQuestionGroup.endTime == null) "now" else "set",
                    answer = if (itemQuestionGroup.isRepeated) "restart" else "onetime",
                    template = itemQuestionGroup.questionGroupType.toString()
                )
                // The id is posted last, after the draft is cleared and the event is logged.
                _isSuccessUpload.value = Pair(questionGroupId, true)
            }
        }
    }

    /**
     * Discards the stored draft without touching the selections currently on screen.
     */
    fun clearData() {
        viewModelScope.launch {
            dataStore.saveTemplateCreateQuestionGroup(null)
        }
    }

    /**
     * Keeps the draft's times in milliseconds, the unit that getSettingItem and setStartDateItem
     * read back.
     */
    private suspend fun saveData() {
        val item = getSettingItems(false)
        dataStore.saveTemplateCreateQuestionGroup(item)
    }

    fun saveCreateQuestionGroupItem() {
        viewModelScope.launch {
            saveData()
        }
    }
}
