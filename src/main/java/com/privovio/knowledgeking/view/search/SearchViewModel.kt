package com.privovio.knowledgeking.view.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.knowledgeking.module.useCase.questionGroup.QuestionGroupUseCase
import com.privovio.knowledgeking.view.main.data.QuestionGroupItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SearchViewModel(private val questionGroupUseCase: QuestionGroupUseCase) : ViewModel() {

	private val _questionGroupList = MutableLiveData<List<QuestionGroupItem>>()
	val questionGroupList: MutableLiveData<List<QuestionGroupItem>>
		get() = _questionGroupList

	private var searchJob: Job? = null

	/**
	 * 輸入ID搜尋關卡
	 */
	fun searchId(id: String) {
		// Each keystroke launches a separate search; the previous search is cancelled so only
		// the latest input sets the list.
		searchJob?.cancel()
		searchJob = viewModelScope.launch {
			// The second argument is passed unchanged as the literal "startTime".
			_questionGroupList.value = questionGroupUseCase.getQuestionGroup(id, "startTime")
		}
	}
}
