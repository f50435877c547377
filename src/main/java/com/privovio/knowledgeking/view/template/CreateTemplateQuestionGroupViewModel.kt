/*
 * Builds an editable question group from a Template and exposes it to the screen through LiveData.
 * setUserInfo stores the user and builds the group on the main dispatcher. It then publishes the
 * group's problems and title, checks whether the user may proceed, and checks whether to show the
 * guide. The group lives in a lateinit field, so getQuestionGroup and checkIsCanNext work only
 * after that coroutine has built it. nextStep writes a filtered copy of the problems into the
 * group and saves it to PreferenceDataStore before signalling the jump, while clearData saves null
 * instead.
 */
package com.privovio.knowledgeking.view.template

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.knowledgeking.data.UserInfo
import com.privovio.knowledgeking.module.PreferenceDataStore
import com.privovio.knowledgeking.view.create.data.Choice
import com.privovio.knowledgeking.view.create.data.CreateQuestionGroupItem
import com.privovio.knowledgeking.view.create.data.Problem
import com.privovio.knowledgeking.view.create.data.QuestionType
import com.privovio.knowledgeking.view.template.data.Template
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

class CreateTemplateQuestionGroupViewModel(
    private val dataStore: PreferenceDataStore,
    private val template: Template
) : ViewModel() {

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

    /**
     * Accessing this before setUserInfo has built the group throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var createQuestionGroupItem: CreateQuestionGroupItem

    private val _isShowGuide = MutableLiveData<Boolean>()

    val isShowGuide: MutableLiveData<Boolean>
        get() = _isShowGuide

    /**
     * Read while building, so each Problem receives this user's userId, or null if no user was
     * stored.
     */
    private var userInfo: UserInfo? = null

    private suspend fun getTemplateQuestionGroup() = withContext(Dispatchers.Main) {
        createQuestionGroupItem = CreateQuestionGroupItem(
            null,
            false,
            true,
            String.format(
                Locale.TAIWAN,
                "【%s】%s",
                template.name,
                template.subtitle
            ),
            0L,
            null,
            template.questions?.map {
                // Each template question becomes a SINGLE_CHOICE Problem whose options are INPUT
                // choices made from each option's toString, with ids taken from the current time.
                // A null options list stays null, and a null questions list gives an empty problem
                // list.
                Problem(
                    null,
                    null,
                    userInfo?.userId,
                    it?.title,
                    it?.options?.map { choice ->
                        Choice(
                            System.currentTimeMillis().toInt(),
                            choice.toString(),
                            false,
                            Choice.ChoiceType.INPUT
                        )
                    },
                    QuestionType.SINGLE_CHOICE,
                    null,
                    System.currentTimeMillis().toString()
                )
            } ?: emptyList(),
            0,
            template.type ?: 0
        )
        _problems.value = createQuestionGroupItem.problemList
        _questionGroupTitle.value = createQuestionGroupItem.questionGroupName
        checkIsCanNext()
        // The guide reads the built group, so it is checked only once the group exists.
        checkIsShowGuide()
    }

    fun getQuestionGroup(): CreateQuestionGroupItem {
        return createQuestionGroupItem
    }

    /**
     * 判斷是否可以繼續(下一步)
     */
    fun checkIsCanNext() {
        // The flags start false, so an empty or missing problem list leaves the result false.
        var isCanNext = false
        var isTitleCanNext = false
        var isProblemsCanNext = false
        var isSubProblemsCanNext = false

        //判斷标题規範
        isTitleCanNext = !createQuestionGroupItem.questionGroupName.isBlank()

        // Each problem needs a non-empty description, a non-empty correctAnswer and at least one
        // non-blank option. With two problems where the second lacks correctAnswer, the loop
        // publishes false on its second pass and returns before the title is considered.
        _problems.value?.also { problems ->
            //判斷題目、選項規範
            for (problem in problems) {
                isProblemsCanNext = !problem.problemDescription.isNullOrEmpty()
                isCanNext = !problem.correctAnswer.isNullOrEmpty()
                isSubProblemsCanNext = problem.questionOptions?.mapNotNull { choice ->
                    choice.takeIf { !it?.text.isNullOrBlank() }?.text
                }?.isNotEmpty() ?: false
                if (!isCanNext || !isProblemsCanNext || !isSubProblemsCanNext) {
                    _isCanNext.value = false
                    return
                }
            }
        }
        isCanNext =
            isProblemsCanNext && isCanNext && isSubProblemsCanNext && isTitleCanNext
        _isCanNext.value = isCanNext
    }

    /**
     * 儲存UserInfo
     */
    fun setUserInfo(userInfo: UserInfo) {
        viewModelScope.launch {
            this@CreateTemplateQuestionGroupViewModel.userInfo = userInfo
            // The group is built only once, so later calls just replace userInfo and keep the
            // existing group and its edits.
            if (this@CreateTemplateQuestionGroupViewModel::createQuestionGroupItem.isInitialized) return@launch
            getTemplateQuestionGroup()
        }
    }

    fun nextStep() {
        viewModelScope.launch {
            // Options that are blank or equal to the correct answer are dropped from a copy of
            // each Problem, so the problems being edited keep their options. If problems has no
            // value, nothing is saved and no jump is signalled.
            createQuestionGroupItem.problemList = problems.value?.map { problem ->
                problem.copy(
                    questionOptions = problem.questionOptions?.filter {
                        // With options "A", "B" and "" and correctAnswer "A", only "B" is kept.
                        !it?.text.isNullOrBlank() && it?.text != problem.correctAnswer
                    }
                )
            } ?: return@launch

            dataStore.saveTemplateCreateQuestionGroup(createQuestionGroupItem)
            // Set only after the save call returns, so the next page can read the stored group.
            _isCanJumpSettingPage.value = true
        }
    }

    /**
     * 清除新增題組資料
     */
    fun clearData() {
        viewModelScope.launch {
            // Storing null replaces any previously saved template question group.
            dataStore.saveTemplateCreateQuestionGroup(null)
        }
    }

    private fun checkIsShowGuide() {
        viewModelScope.launch {
            // The flag is written false right after the guide is shown, so the guide appears only
            // the first time.
            if (dataStore.getIsFirstCreateTemplate.first()) {
                _isShowGuide.value = true
                dataStore.saveIsFirstCreateTemplate(false)
            } else {
                _isShowGuide.value = false
            }
        }
    }

}
