/*
 * Drives the question-group settings screen. On creation it reads the saved draft from
 * PreferenceDataStore, marks which radio buttons in each setting group start selected, and
 * publishes that list through settingItem. The view and setStarTime then change those button
 * objects in place. saveCreateQuestionGroupItem writes the choices back into the draft with times
 * kept in milliseconds. createUpload and editUpload fold the same choices into the draft with
 * times divided into seconds, then either create a new group and add its problems one by one, or
 * update an existing group and send its problems in two batches; each path ends by posting a
 * (questionGroupId, success) pair to isSuccessUpload and, on success, clearing the draft.
 */
package com.privovio.knowledgeking.view.create

import androidx.core.util.Pair
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.knowledgeking.event.EventController
import com.privovio.knowledgeking.module.PreferenceDataStore
import com.privovio.knowledgeking.module.useCase.problem.ProblemUseCase
import com.privovio.knowledgeking.module.useCase.questionGroup.QuestionGroupUseCase
import com.privovio.knowledgeking.service.request.RequestProblemBody
import com.privovio.knowledgeking.service.request.RequestQuestionGroupBody
import com.privovio.knowledgeking.view.create.data.CreateQuestionGroupItem
import com.privovio.knowledgeking.view.create.data.Problem
import com.privovio.knowledgeking.view.create.data.QuestionType
import com.privovio.knowledgeking.view.create.data.SettingQuestionGroupItem
import com.privovio.knowledgeking.view.create.data.SettingRadioButton
import com.google.android.material.datepicker.MaterialDatePicker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

class CreateSettingViewModel(
    private val dataStore: PreferenceDataStore,
    private val questionGroupUseCase: QuestionGroupUseCase,
    private val problemUseCase: ProblemUseCase
) : ViewModel() {

    /**
     * The same button objects are changed in place by the setters below and by setStarTime.
     * getSettingItems reads them back when saving or uploading, so a selection counts as soon as
     * isClick is set on these objects.
     */
    private val _settingItem = MutableLiveData<List<SettingQuestionGroupItem>>()
    val settingItem get() = _settingItem

    /**
     * First is the question group id on success or null on failure; second is the success flag.
     * One create upload can post the failure pair several times, once for each problem that is
     * rejected or fails.
     */
    private val _isSuccessUpload = MutableLiveData<Pair<String?, Boolean>>()
    val isSuccessUpload get() = _isSuccessUpload

    /**
     * Loading runs on viewModelScope, so settingItem holds no value until the draft's first
     * emission has been read.
     */
    init {
        viewModelScope.launch {
            getSettingItem()
        }

    }

    /**
     * Takes one snapshot of the stored draft with first() and maps each field onto the matching
     * group's buttons; a group that matches no branch keeps its default isClick values. The list
     * is assigned only after every group is set, so observers see a single complete update.
     */
    private suspend fun getSettingItem() {
        val result = SettingQuestionGroupItem.allSettingItem()
        val questionGroupSetting = dataStore.getCreateQuestionGroup.first()
        result.forEach {
            if (it == SettingQuestionGroupItem.IsPublic) {
                setIsPublicItem(it, questionGroupSetting)
            } else if (it == SettingQuestionGroupItem.IsRepeated) {
                setIsRepeatItem(it, questionGroupSetting)
            } else if (it == SettingQuestionGroupItem.PerSecond) {
                setPerSecondItem(questionGroupSetting, it)
            } else if (it == SettingQuestionGroupItem.StartDate) {
                setStartDateItem(questionGroupSetting, it)
            }
        }

        _settingItem.value = result
    }

    /**
     * Button 0 stands for the public choice and button 1 for the private one. getOrNull leaves a
     * shorter list untouched instead of throwing.
     */
    private fun setIsPublicItem(
        settingItem: SettingQuestionGroupItem,
        questionGroupSetting: CreateQuestionGroupItem
    ) {
        settingItem.buttonList.getOrNull(0)?.isClick = questionGroupSetting.isPublic
        settingItem.buttonList.getOrNull(1)?.isClick = !questionGroupSetting.isPublic

    }

    /**
     * Same two-button layout as setIsPublicItem: button 0 is selected when the draft allows
     * repeats, button 1 otherwise.
     */
    private fun setIsRepeatItem(
        settingItem: SettingQuestionGroupItem,
        questionGroupSetting: CreateQuestionGroupItem
    ) {
        settingItem.buttonList.getOrNull(0)?.isClick = questionGroupSetting.isRepeated
        settingItem.buttonList.getOrNull(1)?.isClick = !questionGroupSetting.isRepeated
    }

    private fun setStartDateItem(
        questionGroupSetting: CreateQuestionGroupItem,
        settingItem: SettingQuestionGroupItem
    ) {
        // A missing end time, or the value -1000L, selects button 0 with no range. Any other end
        // time selects button 1 and restores the stored start and end pair, so the date-range
        // button shows the saved range again.
        if (questionGroupSetting.endTime == null || questionGroupSetting.endTime == -1000L) {
            settingItem.buttonList.getOrNull(0)?.isClick = true
            settingItem.buttonList.getOrNull(1)?.isClick = false
        } else {
            settingItem.buttonList.getOrNull(0)?.isClick = false
            settingItem.buttonList.getOrNull(1)?.isClick = true
            settingItem.buttonList.getOrNull(1)
                ?.dateRange = Pair(questionGroupSetting.startTime, questionGroupSetting.endTime)
        }

    }


    private fun setPerSecondItem(
        questionGroupSetting: CreateQuestionGroupItem,
        settingItem: SettingQuestionGroupItem
    ) {
        // The preset limits 10, 15 and 20 select buttons 0 to 2. Any other value selects button 3
        // and stores the value as its customTime; for example, 30 selects button 3 with customTime
        // 30.
        when (questionGroupSetting.timeLimitSecondPerProblem) {
            10 -> {
                settingItem.buttonList.getOrNull(0)?.isClick = true
                settingItem.buttonList.getOrNull(1)?.isClick = false
                settingItem.buttonList.getOrNull(2)?.isClick = false
                settingItem.buttonList.getOrNull(3)?.isClick = false
            }
            15 -> {
                settingItem.buttonList.getOrNull(0)?.isClick = false
                settingItem.buttonList.getOrNull(1)?.isClick = true
                settingItem.buttonList.getOrNull(2)?.isClick = false
                settingItem.buttonList.getOrNull(3)?.isClick = false
            }
            20 -> {
                settingItem.buttonList.getOrNull(0)?.isClick = false
                settingItem.buttonList.getOrNull(1)?.isClick = false
                settingItem.buttonList.getOrNull(2)?.isClick = true
                settingItem.buttonList.getOrNull(3)?.isClick = false
            }
            else -> {
                settingItem.buttonList.getOrNull(0)?.isClick = false
                settingItem.buttonList.getOrNull(1)?.isClick = false
                settingItem.buttonList.getOrNull(2)?.isClick = false
                settingItem.buttonList.getOrNull(3)?.isClick = true
                settingItem.buttonList.getOrNull(3)
                    ?.customTime = questionGroupSetting.timeLimitSecondPerProblem

            }
        }
    }


    /**
     * 儲存第一個時間的設定(date picker 日期)
     */
    fun setStarTime(range: Pair<Long, Long>, button: SettingRadioButton) {

        //- 起始時間往前調整 8 小時
        val newStartTime = range.first - 8 * 3600 * 1000
        // 15 h 59 m 59 s is 57,599,000 ms, added to the picked end day. A picked start day at T
        // therefore becomes T − 28,800,000, and a picked end day at T' becomes T' + 57,599,000.
        val newEndTime = range.second + (15 * 3600 + 59 * 60 + 59) * 1000 //- 到當日的 23:59
        // The range is kept on the button itself; getSettingItems reads it only when this button
        // is the clicked one.
        button.dateRange = Pair(newStartTime, newEndTime)
        //重新設值以通知觀察者
        _settingItem.value = _settingItem.value

    }

    /**
     * Both upload paths pass true, so start and end times are sent in seconds. Editing needs a
     * draft whose questionGroupId is set, because updateService asserts it non-null with !! and
     * would throw otherwise.
     */
    fun editUpload() {
        viewModelScope.launch {
            val createQuestionGroupItem = getSettingItems(true)
            updateService(createQuestionGroupItem)
        }
    }

    /**
     * The new group's id comes from the server response, so any questionGroupId in the draft is
     * not used on this path.
     */
    fun createUpload() {
        viewModelScope.launch {
            val createQuestionGroupItem = getSettingItems(true)
            createService(createQuestionGroupItem)
        }
    }

    /**
     * ui 設定的
     */
    private suspend fun getSettingItems(ds: Boolean): CreateQuestionGroupItem {
        // Starts from a fresh read of the stored draft and overwrites only the setting fields, so
        // the name, type and problem list come from the draft as stored. With ds true every time
        // is divided by 1000; for example, 1,700,000,000,000 ms becomes 1,700,000,000. With ds
        // false the values stay in milliseconds.
        val settingList = _settingItem.value
        val createQuestionGroupItem = dataStore.getCreateQuestionGroup.first()
        val second = if (ds) 1000L else 1L

        settingList?.forEach {
            if (it == SettingQuestionGroupItem.IsPublic) {
                // The first clicked button decides the value. When no button is clicked, the field
                // falls back to true, and the same holds for isRepeated below.
                createQuestionGroupItem.isPublic = it.buttonList.filter { it ->
                    it.isClick
                }.firstOrNull()?.isPublic ?: true
            } else if (it == SettingQuestionGroupItem.IsRepeated) {
                createQuestionGroupItem.isRepeated = it.buttonList.filter { it ->
                    it.isClick
                }.firstOrNull()?.isRepeat ?: true

            } else if (it == SettingQuestionGroupItem.PerSecond) {
                // The limit is the clicked button's customTime. If nothing is clicked, or that
                // button has no customTime, the limit becomes 10.
                createQuestionGroupItem.timeLimitSecondPerProblem = it.buttonList.filter { it ->
                    it.isClick
                }.firstOrNull()?.customTime ?: 10
            } else if (it == SettingQuestionGroupItem.StartDate) {
                // Without a clicked button or a range, the start falls back to today's UTC
                // midnight from MaterialDatePicker and the end becomes null, which createService
                // reports as launch "now".
                val button = it.buttonList.filter { it ->
                    it.isClick
                }.firstOrNull()
                //        一秒是1000
                createQuestionGroupItem.startTime =
                    (button?.dateRange?.first ?: MaterialDatePicker.todayInUtcMilliseconds()) / second

                createQuestionGroupItem.endTime =
                    if (button?.dateRange?.second == null) {
                        null
                    } else {
                        button.dateRange?.second!! / second
                    }
            }

        }
        return createQuestionGroupItem
    }

    /**
     * Runs on the main thread so the LiveData assignments can use value directly. If the group
     * update fails, the problems are not sent and the draft stays stored.
     */
    private suspend fun updateService(createQuestionGroupItem: CreateQuestionGroupItem) {
        withContext(Dispatchers.Main) {
            val result = questionGroupUseCase.putQuestionGroup(
                createQuestionGroupItem.questionGroupId!!,
                RequestQuestionGroupBody(
                    endTime = createQuestionGroupItem.endTime?.toInt(),
                    isPublic = createQuestionGroupItem.isPublic,
                    isRepeated = createQuestionGroupItem.isRepeated,
                    questionGroupName = createQuestionGroupItem.questionGroupName,
                    startTime = createQuestionGroupItem.startTime.toInt(),
                    timeLimitSecondPerProblem = createQuestionGroupItem.timeLimitSecondPerProblem,
                    questionGroupType = createQuestionGroupItem.questionGroupType
                )
            )
            if (result.isSuccess) {
                putProblem(createQuestionGroupItem.problemList, createQuestionGroupItem.questionGroupId!!)
            } else {
                _isSuccessUpload.value = Pair(null, false)
            }
        }


    }

    /**
     * Numbers every problem from 1 in list order. Missing text fields become empty strings, null
     * options are dropped, and a missing type becomes SINGLE_CHOICE. Both batch requests are sent
     * even when one of the lists is empty.
     */
    private suspend fun putProblem(problemList: List<Problem>, questionGroupId: String) {
        withContext(Dispatchers.Main) {
            var sequenceId = 0
            val responseProblemList: MutableList<RequestProblemBody.Problem> = mutableListOf()
            val remoteProblemList: MutableList<RequestProblemBody.Problem> = mutableListOf()
            problemList.forEach {
                sequenceId++

                val problemItem = RequestProblemBody.Problem(
                    answerExplanation = it.answerExplanation ?: "",
                    correctAnswer = it.correctAnswer ?: "",
                    creatorUserId = it.creatorUserId ?: "",
                    problemDiscription = it.problemDescription ?: "",
                    questionOptions = it.questionOptions?.mapNotNull { option ->
                        option?.text
                    } ?: listOf(),
                    questionType = it.questionType?.value ?: QuestionType.SINGLE_CHOICE.value,
                    sequenceNumber = sequenceId,
                    problemId = it.problemId
                )
                // 依 problemId 長度分成要新增(addProblem)或編輯(putProblem)的題目
                if (it.problemId.length <= 15) {
                    responseProblemList.add(problemItem)

                } else {
                    remoteProblemList.add(problemItem)

                }
            }

            // 新增題目
            val responseAddProblem = questionGroupUseCase.addProblem(
                questionGroupId,
                RequestProblemBody(responseProblemList)
            )
            // A failure posts (null, false) once and leaves the block, so the edit call below is
            // skipped and the draft stays stored. Only when both calls succeed is the draft
            // cleared, the edit event sent and the id posted.
            if (responseAddProblem.isFailure) {
                _isSuccessUpload.value = Pair(null, false)
                return@withContext
            }
            // 編輯原本的題目
            val responseEditProblem = problemUseCase.putProblem(
                RequestProblemBody(remoteProblemList)
            )
            if (responseEditProblem.isFailure) {
                _isSuccessUpload.value = Pair(null, false)
                return@withContext
            }

            dataStore.saveCreateQuestionGroup(null)
            EventController.instance.mineQuizEditSuccess()
            _isSuccessUpload.value = Pair(questionGroupId, true)
        }

    }

    /**
     * Creates the group first, outside withContext, and needs a non-blank id back before any
     * problem is sent. A failed result or a missing id posts (null, false) on the main thread and
     * returns.
     */
    private suspend fun createService(createQuestionGroupItem: CreateQuestionGroupItem) {
        val questionGroupResponse = questionGroupUseCase.addQuestionGroup(
            RequestQuestionGroupBody(
                endTime = createQuestionGroupItem.endTime?.toInt(),
                isPublic = createQuestionGroupItem.isPublic,
                isRepeated = createQuestionGroupItem.isRepeated,
                questionGroupName = createQuestionGroupItem.questionGroupName,
                startTime = createQuestionGroupItem.startTime.toInt(),
                timeLimitSecondPerProblem = createQuestionGroupItem.timeLimitSecondPerProblem,
                questionGroupType = createQuestionGroupItem.questionGroupType
            )
        )
        val response = questionGroupResponse.getOrNull()

        val questionGroupId: String? = response?.questionGroupId

        //驗證
        if (questionGroupId == null || questionGroupId.isBlank()) {
            withContext(Dispatchers.Main) {
                _isSuccessUpload.value = Pair(null, false)
            }
            return
            //step 2
        } else {
            // Each problem goes up in its own request. A problem missing an answer, creator or
            // options, or one whose request fails, marks the whole upload as failed and posts
            // (null, false), but the loop carries on with the rest. sequenceId grows only after a
            // successful add, so the problems that are sent are numbered 1, 2, 3 without gaps even
            // when some are skipped.
            var isSuccessAllUpload = true
            var sequenceId = 1
            createQuestionGroupItem.problemList.forEach {
                // 只上傳有答案、建立者與選項的題目
                if (!it.correctAnswer.isNullOrBlank() && it.creatorUserId != null &&
                    (it.questionOptions ?: listOf()).isNotEmpty()
                ) {
                    val problemItem = RequestProblemBody.Problem(
                        answerExplanation = it.answerExplanation ?: "",
                        correctAnswer = it.correctAnswer ?: "",
                        creatorUserId = it.creatorUserId ?: "",
                        problemDiscription = it.problemDescription ?: "",
                        questionOptions = (it.questionOptions ?: listOf()).mapNotNull { option ->
                            option?.text
                        },
                        questionType = it.questionType?.value ?: 0,
                        sequenceNumber = sequenceId,
                    )

                    val addProblemResponse = questionGroupUseCase.addProblem(
                        questionGroupId,
                        RequestProblemBody(
                            listOf(
                                problemItem
                            )
                        )
                    )

                    if (addProblemResponse.isFailure) {
                        withContext(Dispatchers.Main) {
                            isSuccessAllUpload = false
                            _isSuccessUpload.value = Pair(null, false)
                        }
                    } else {
                        sequenceId++
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        isSuccessAllUpload = false
                        _isSuccessUpload.value = Pair(null, false)
                    }
                }

            }

            // The draft is cleared and success posted only if every problem went up. The build
            // event reports visibility, problem count, time limit, whether an end time was set,
            // and the repeat mode.
            withContext(Dispatchers.Main) {
                if (!isSuccessAllUpload) return@withContext

                dataStore.saveCreateQuestionGroup(null)
                EventController.instance.quizBuildSuccess(
                    type = if (createQuestionGroupItem.isPublic) "public" else "private",
                    quiz = createQuestionGroupItem.problemList.size.toString(),
                    second = createQuestionGroupItem.timeLimitSecondPerProblem.toString(),
                    launch = if (createQuestionGroupItem.endTime == null) "now" else "set",
                    answer = if (createQuestionGroupItem.isRepeated) "restart" else "onetime",
                    template = "none"
                )
                _isSuccessUpload.value = Pair(questionGroupId, true)
            }
        }
    }

    /**
     * Clears only the stored draft; settingItem is left as it is, so the screen keeps showing its
     * current selections.
     */
    fun clearData() {
        viewModelScope.launch {
            dataStore.saveCreateQuestionGroup(null)
        }

    }

    /**
     * 存在dataStore
     */
    private suspend fun saveData() {
        // Passing false keeps times in milliseconds, matching what setStartDateItem puts back into
        // dateRange when the draft is reloaded.
        dataStore.saveCreateQuestionGroup(getSettingItems(false))
    }

    /**
     * Saves on viewModelScope without waiting. Uploads rebuild their data from settingItem, so
     * they do not depend on this save having finished.
     */
    fun saveCreateQuestionGroupItem() {
        viewModelScope.launch {
            saveData()
        }

    }



}
