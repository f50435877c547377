/*
 * Loads the user's answered question groups in pages of 20 and exposes the growing list as
 * LiveData. The first page loads on creation, and later pages are requested through loadMore. The
 * isLoaded flag keeps more than one page load from starting at a time.
 */
package com.privovio.knowledgeking.view.mine

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.knowledgeking.module.useCase.questionGroup.QuestionGroupUseCase
import com.privovio.knowledgeking.view.main.data.QuestionGroupItem
import kotlinx.coroutines.launch

class RecordViewModel(
    private val questionGroupUseCase: QuestionGroupUseCase
) : ViewModel() {

    private val _questionGroupList = MutableLiveData<List<QuestionGroupItem>>()
    val questionGroupList: MutableLiveData<List<QuestionGroupItem>>
        get() = _questionGroupList

    /**
     * Set to true when a page request starts and reset once its page has been appended.
     */
    var isLoaded = false

    init {
        viewModelScope.launch {
            getQuestionGroupList()
        }
    }

    private suspend fun getQuestionGroupList(afterQuestionGroupId: String? = null) {
        // New items are appended to a copy of the current list. For example, 20 shown items plus a
        // new page of 20 gives 40.
        val list = _questionGroupList.value?.toMutableList() ?: mutableListOf()
        list.addAll(questionGroupUseCase.getAnsweredQuestionGroup(
            pageCount = 20,
            afterQuestionGroupId = afterQuestionGroupId,
            answeredBy = "me"
        ))
        _questionGroupList.value = list
        isLoaded = false
    }

    fun loadMore() {
        viewModelScope.launch {
            if (isLoaded) return@launch
            isLoaded = true
            // The last item's id is the cursor for the next page, and it is used only when that
            // item reports hasNextPage.
            val questionGroupId = _questionGroupList.value?.lastOrNull()?.let { item ->
                if (item.hasNextPage) {
                    item.questionGroupId
                } else null
            } ?: return@launch
            getQuestionGroupList(questionGroupId)
        }
    }
}
