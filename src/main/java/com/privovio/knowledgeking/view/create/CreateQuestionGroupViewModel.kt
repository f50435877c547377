/*
 * Holds the question group being created: the group loaded from PreferenceDataStore once the first
 * UserInfo arrives, its problem list and title as LiveData, and flags for whether the user may go
 * on. setUserInfo must run and finish loading before setQuestionGroupName, addProblem, setProblem
 * or nextStep, since each reads the lateinit item that only getOldQuestionGroup assigns. Every
 * change to the problems ends in checkIsCanNext, which recomputes isCanNext. nextStep drops blank
 * options, saves the group back to the data store and then raises isCanJumpSettingPage, while
 * clearData saves null.
 */
package com.privovio.knowledgeking.view.create

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.knowledgeking.data.UserInfo
import com.privovio.knowledgeking.module.PreferenceDataStore
import com.privovio.knowledgeking.module.useCase.problem.ProblemUseCase
import com.privovio.knowledgeking.view.create.data.Choice
import com.privovio.knowledgeking.view.create.data.CreateQuestionGroupItem
import com.privovio.knowledgeking.view.create.data.Problem
import com.privovio.knowledgeking.view.create.data.QuestionType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

class CreateQuestionGroupViewModel(
    private val dataStore: PreferenceDataStore,
    private val problemUseCase: ProblemUseCase,
) : ViewModel() {

    /**
     * Reading this before getOldQuestionGroup has assigned it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var createQuestionGroupItem: CreateQuestionGroupItem

    /**
     * Stays null until the first setUserInfo, and that null marks the first load.
     */
    private var userInfo: UserInfo? = null

    private val _isCanNext = MutableLiveData<Boolean>()
    val isCanNext: MutableLiveData<Boolean>
        get() = _isCanNext

    private val _problems = MutableLiveData<List<Problem>>()
    val problems: MutableLiveData<List<Problem>>
        get() = _problems

    private val _isCanJumpSettingPage = MutableLiveData<Boolean>()
    val isCanJumpSettingPage: MutableLiveData<Boolean>
        get() = _isCanJumpSettingPage

    private val _questionGroupTitle = MutableLiveData<String>()
    val questionGroupTitle: MutableLiveData<String>
        get() = _questionGroupTitle

    // 設定題組名稱
    fun setQuestionGroupName(name: String) {
        createQuestionGroupItem.questionGroupName = name
        checkIsCanNext()
    }

    // 取得題組
    val questionGroup: CreateQuestionGroupItem
        get() {
            return createQuestionGroupItem
        }


    private suspend fun getOldQuestionGroup() {
        withContext(Dispatchers.Main) {
            // first() takes only the current stored value, so later changes in the data store do
            // not reach this item.
            createQuestionGroupItem = dataStore.getCreateQuestionGroup.first()

            _problems.value = createQuestionGroupItem.problemList
            _questionGroupTitle.value = createQuestionGroupItem.questionGroupName
            checkIsCanNext()
        }
    }

    fun setProblem() {
        checkIsCanNext()
    }

    fun addProblem() {
        // If _problems was never set, this is null, the new problem is dropped and _problems stays
        // null.
        val problemList = _problems.value?.toMutableList()

        problemList?.add(
            Problem(
                answerExplanation = null,
                correctAnswer = null,
                problemDescription = null,
                creatorUserId = userInfo?.userId,
                questionOptions = listOf(
                    Choice(
                        id = System.currentTimeMillis().toInt(),
                        text = "",
                        isCanDelete = false,
                        type = Choice.ChoiceType.INPUT
                    ),
                    Choice(
                        id = 0,
                        text = "",
                        isCanDelete = false,
                        type = Choice.ChoiceType.ADD
                    )
                ),
                questionType = QuestionType.SINGLE_CHOICE,
                sequenceNumber = null,
            )
        )
        // A new list instance is assigned, not the old one mutated, so observers receive a fresh
        // value.
        _problems.value = problemList?.toList()

        checkIsCanNext()
    }

    fun deleteProblem(problem: Problem) {
        // The remote delete is awaited before the list is written back, so if it throws, the
        // coroutine fails and the problem stays in the UI list.
        viewModelScope.launch {
            // 1. 刪除在 UI 端的題目
            var value = _problems.value?.toMutableList() ?: mutableListOf()
            // If no problem has this id, findProblem is null and remove(null) changes nothing.
            val findProblem = value.find { it.problemId == problem.problemId }

            // 刪除這個問題
            value.remove(findProblem)

            // 2. 跟 service 端溝通該 id 要被刪掉了
            deleteProblemService(problem)

            //  這邊是把列表組回來
            _problems.value = value

            // 3. 問題變動就要刷一次
            checkIsCanNext()
        }
    }

    private suspend fun deleteProblemService(problem: Problem) {
        // 如果 problem id 長度太短代表是本地端就有的 id 直接從列表刪除就好
        if (problem.problemId.length <= 15) {
            return
        }

        val id = problem.problemId

        problemUseCase.deleteProblem(id)
    }

    private fun checkIsCanNext() {

        // 確認是否有輸入題目
        val isHasInputQuestionGroupTitle = createQuestionGroupItem.questionGroupName.isNotBlank()

        var problemTitle = false

        var problemDescription = false

        var problemOptions = false

        // 這裡要等全部的問題跟選項都有東西才可以點下一步
        _problems.value?.forEach {
            // The flags are overwritten on every problem: problemTitle comes from
            // problemDescription, problemDescription from correctAnswer. Any problem missing one
            // sets false and returns at once.
            problemTitle = !it.problemDescription.isNullOrEmpty()

            problemDescription = !it.correctAnswer.isNullOrEmpty()

            // The ADD placeholder has empty text, so it never makes this true on its own.
            problemOptions = it.questionOptions?.mapNotNull { value ->
                if (value != null && value.text.isNotBlank()) value.text else null
            }?.isNotEmpty() ?: false

            // 如果都參數都為ok 就繼續 loop下一個問題
            if (problemTitle && problemDescription && problemOptions) return@forEach

            _isCanNext.value = false

            return
        }

        // With a null or empty list the flags stay false, so isCanNext is false even with a title.
        // With two complete problems and a title, it is true.
        _isCanNext.value =
            problemTitle && problemDescription && problemOptions && isHasInputQuestionGroupTitle
    }

    fun setUserInfo(userInfo: UserInfo) {
        viewModelScope.launch {
            // Only the first call loads the stored group; later calls only replace userInfo.
            val isFirstLoad = this@CreateQuestionGroupViewModel.userInfo == null
            this@CreateQuestionGroupViewModel.userInfo = userInfo
            if (!isFirstLoad) return@launch

            // 取得題組的資料
            getOldQuestionGroup()
        }
    }

    // 下一步
    fun nextStep() {
        viewModelScope.launch {
            //  把選項 List 清乾淨不要有空欄位
            val problemList = _problems.value?.map { problem ->
                problem.copy(
                    questionOptions = problem.questionOptions?.filter { choice ->
                        choice?.text.isNullOrBlank().not()
                    }
                )
            }


            // A null problem list ends the coroutine here: nothing is saved and no jump is
            // signalled.
            createQuestionGroupItem.problemList = problemList ?: return@launch

            dataStore.saveCreateQuestionGroup(
                createQuestionGroupItem
            )

            // Set only after the save has returned, so the next page reads the saved group.
            _isCanJumpSettingPage.value = true
        }
    }

    // 清除資料
    fun clearData() {
        viewModelScope.launch {
            // Only the stored copy is cleared; the in-memory item and LiveData keep their values.
            dataStore.saveCreateQuestionGroup(null)
        }
    }
}
