/*
 * Holds the ranking list and the question group shown on the rank screen. At creation it publishes
 * the last ranking saved in the data store. getQuestionGroup then fetches the group and the
 * score-sorted ranking through the use cases; it saves the ranking to the store before publishing
 * it.
 */
package com.privovio.knowledgeking.view.rank

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.knowledgeking.module.PreferenceDataStore
import com.privovio.knowledgeking.module.useCase.questionGroup.QuestionGroupUseCase
import com.privovio.knowledgeking.module.useCase.user.UserUseCase
import com.privovio.knowledgeking.view.main.data.QuestionGroupItem
import com.privovio.knowledgeking.view.rank.data.Rank
import com.privovio.knowledgeking.view.result.data.RankSort
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class RankViewModel(
    private val dataStore: PreferenceDataStore,
    private val questionGroupUseCase: QuestionGroupUseCase,
    private val userUseCase: UserUseCase
) : ViewModel() {

    private val _rankList = MutableLiveData<List<Rank>>()
    val rankList: MutableLiveData<List<Rank>>
        get() = _rankList

    private val _questionGroupItem = MutableLiveData<QuestionGroupItem>()
    val questionGroupItem: MutableLiveData<QuestionGroupItem>
        get() = _questionGroupItem

    init {
        // The result screen stores the ranking of the group it showed before opening this one.
        viewModelScope.launch {
            // first() reads only the value stored at this moment; later writes to the store reach
            // rankList only through getQuestionGroup.
            _rankList.value = dataStore.getRankList.first()
        }
    }

    /**
     * 只有題組 id 時（推播），取得題組與其排行
     */
    fun getQuestionGroup(id: String) {
        viewModelScope.launch {
            // Only the first group returned is used; when none comes back, questionGroupItem keeps
            // its previous value and the ranking is still fetched.
            questionGroupUseCase.getQuestionGroup(id, null).firstOrNull()?.let {
                _questionGroupItem.value = it
            }
            // On failure neither the store nor rankList changes, so the screen keeps the ranking
            // loaded at start.
            userUseCase.getRank(RankSort.SCORE.value, id).onSuccess {
                dataStore.saveRankList(it)
                _rankList.value = it
            }
        }
    }
}
