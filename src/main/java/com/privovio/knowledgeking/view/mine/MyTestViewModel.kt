/*
 * Shows the question groups created by the current user, loading them from QuestionGroupUseCase in
 * pages of twenty into a LiveData list. The first page loads on construction, and loadMore appends
 * the next one. isLoaded blocks overlapping page requests and is cleared once a page is appended.
 * Deletion changes the local list only after the use case succeeds. edit stores the item in
 * PreferenceDataStore before setting isSaveDataSuccess.
 */
package com.privovio.knowledgeking.view.mine

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.knowledgeking.module.PreferenceDataStore
import com.privovio.knowledgeking.module.useCase.questionGroup.QuestionGroupUseCase
import com.privovio.knowledgeking.view.create.data.CreateQuestionGroupItem
import com.privovio.knowledgeking.view.main.data.QuestionGroupItem
import kotlinx.coroutines.launch

class MyTestViewModel(private val questionGroupUseCase: QuestionGroupUseCase, private val dataStore: PreferenceDataStore) : ViewModel() {

    private val _questionGroupList = MutableLiveData<List<QuestionGroupItem>>()
    val questionGroupList: MutableLiveData<List<QuestionGroupItem>>
        get() = _questionGroupList

    private val _isSaveDataSuccess = MutableLiveData<Boolean>()
    val isSaveDataSuccess: MutableLiveData<Boolean>
        get() = _isSaveDataSuccess

    // True while a further page is being requested, so loadMore doesn't start another one
    var isLoaded = false

    init {
        viewModelScope.launch {
            getQuestionGroupList()
        }
    }

    private suspend fun getQuestionGroupList(afterQuestionGroupId: String? = null) {
        // Copies the current list so each new page is appended to it rather than replacing it; on
        // the first load the value is null, so the list starts empty.
        val list = _questionGroupList.value?.toMutableList() ?: mutableListOf()

        list.addAll(
            questionGroupUseCase.getQuestionGroup(
                pageCount = 20,
                afterQuestionGroupId = afterQuestionGroupId,
                createdBy = "me"
            )
        )
        _questionGroupList.value = list
        // Clears the guard that loadMore set, so the next request for a page can go ahead.
        isLoaded = false
    }

    fun loadMore() {
        viewModelScope.launch {
            if (isLoaded) {
                return@launch
            }

            isLoaded = true
            val items = _questionGroupList.value ?: return@launch
            // The last item holds the paging state: its hasNextPage decides whether to fetch, and
            // its questionGroupId marks where the next page begins.
            val lastItem = items.lastOrNull() ?: return@launch
            if (lastItem.hasNextPage) {
                getQuestionGroupList(lastItem.questionGroupId)
            }
        }
    }

    fun deleteQuestionGroup(questionGroupId: String) {
        viewModelScope.launch {
            val result = questionGroupUseCase.deleteQuestionGroup(id = questionGroupId)
            if (result.isSuccess) {
                val list = _questionGroupList.value?.toMutableList() ?: mutableListOf()
                // Publishes a new list only when an item with that id was present.
                if (list.removeIf { it.questionGroupId == questionGroupId }) {
                    _questionGroupList.value = list
                }
            }
        }
    }

    fun edit(questionGroupItem: QuestionGroupItem) {
        viewModelScope.launch {
            dataStore.saveCreateQuestionGroup(
                CreateQuestionGroupItem(
                    endTime = questionGroupItem.endTime,
                    isPublic = questionGroupItem.isPublic,
                    isRepeated = questionGroupItem.isRepeated,
                    questionGroupName = questionGroupItem.questionGroupName ?: "",
                    startTime = questionGroupItem.startTime ?: 0L,
                    questionGroupId = questionGroupItem.questionGroupId,
                    problemList = questionGroupItem.problemList,
                    timeLimitSecondPerProblem = questionGroupItem.timeLimitSecondPerProblem,
                )
            )

            // Set only after the save returns, so observers act on stored data.
            _isSaveDataSuccess.value = true
        }
    }
}
