/*
 * Loads the ranking and one battle's outcome for a question group and publishes them as LiveData
 * for a result screen. The init coroutine runs getRank first, then getBattle, then stores true
 * through saveIsBattle. getBattle sets questionGroupItem, which getRecordList reads later, so the
 * question group must be loaded before records are built. With a battleId the specific battle is
 * used; otherwise the group's first battle statistic is used, or a statistic-free battle built
 * from the group's problems.
 */
package com.privovio.knowledgeking.view.result

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.knowledgeking.data.UserInfo
import com.privovio.knowledgeking.module.PreferenceDataStore
import com.privovio.knowledgeking.module.repository.battle.RepositoryBattle
import com.privovio.knowledgeking.module.useCase.battle.BattleUseCase
import com.privovio.knowledgeking.module.useCase.questionGroup.QuestionGroupUseCase
import com.privovio.knowledgeking.module.useCase.user.UserUseCase
import com.privovio.knowledgeking.view.battle.data.Choice
import com.privovio.knowledgeking.view.battle.data.ChoiceState
import com.privovio.knowledgeking.view.main.data.QuestionGroupItem
import com.privovio.knowledgeking.view.rank.data.Rank
import com.privovio.knowledgeking.view.result.data.RankSort
import com.privovio.knowledgeking.view.result.data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.firstOrNull

class ResultViewModel(
    private val battleId: String?,
    private val questionGroupId: String,
    private val dataStore: PreferenceDataStore,
    private val battleUseCase: BattleUseCase,
    private val userUseCase: UserUseCase,
    private val questionGroupUseCase: QuestionGroupUseCase,
) : ViewModel() {

    private val _records = MutableLiveData<List<com.privovio.knowledgeking.view.result.data.Record>>()
    val records: MutableLiveData<List<com.privovio.knowledgeking.view.result.data.Record>>
        get() = _records

    private val _result = MutableLiveData<Result>()
    val result: MutableLiveData<Result>
        get() = _result

    var questionGroupItem: QuestionGroupItem? = null
        private set

    /**
     * saveIsBattle runs after getBattle returns, even when getBattle returned early on a failed
     * call and published nothing.
     */
    init {
        viewModelScope.launch {
            val rankList = getRank()
            getBattle(rankList)
            dataStore.saveIsBattle(true)
        }
    }

    /**
     * A failed rank call saves an empty list over any stored ranking and returns it, so userRank
     * in the result becomes 0.
     */
    private suspend fun getRank(): List<Rank> {
        val result = userUseCase.getRank(
            RankSort.SCORE.value,
            filterByTargetId = questionGroupId
        )
        var rankList: List<Rank> = listOf()
        if (result.isSuccess) {
            rankList = result.getOrThrow()
            dataStore.saveRankList(rankList)
        } else {
            dataStore.saveRankList(listOf())
        }

        return rankList
    }

    private suspend fun getBattle(rank: List<Rank>) {
        // Only the first emission of the question group flow is used; if the flow is empty,
        // questionGroupItem stays null and no records are published.
        questionGroupItem = questionGroupUseCase.getQuestionGroup(
            id = questionGroupId,
            filterBy = null
        ).firstOrNull()

        if (null != battleId) {
            // The user rate is the correctRate value under key "0", or 0.0 if there is none;
            // getResult truncates it after scaling, e.g. 0.756 becomes 75.6 and then 75.
            var userCorrectRate = 0.0
            questionGroupItem?.correctRate?.forEach {
                if (it.key == "0") {
                    userCorrectRate = it.value
                }
            }

            val battleResult = battleUseCase.getBattle(battleId!!)
            // On failure nothing is published, so result and records keep their previous values.
            if (battleResult.isFailure) {
                return
            }

            val battle = battleResult.getOrThrow()
            getResult(battle, rank, userCorrectRate * 100)
            getRecord(battle)
            return
        }


        // Without a battleId, a failed statistic call returns early, while a successful but empty
        // list uses the fallback built below.
        val statisticResult = battleUseCase.getBattleStatistic(questionGroupId, RankSort.SCORE.value)
        if (statisticResult.isFailure) {
            return
        }

        // Without a statistic, fall back to a battle built from the question group's problems
        val statistic = statisticResult.getOrThrow().firstOrNull() ?: RepositoryBattle(
            battleId = null,
            battleStatistic = null,
            lossExperiencePerBattle = null,
            opponent = null,
            problems = questionGroupItem?.problemList?.map {
                RepositoryBattle.ProblemX(
                    answerExplanation = it.answerExplanation,
                    answerOptions = it.questionOptions?.mapNotNull { questionOption ->
                        questionOption?.text
                    },
                    correctAnswer = it.correctAnswer,
                    creatorUserId = it.creatorUserId,
                    metaData = null,
                    problemId = it.problemId,
                    question = it.problemDescription,
                    questionType = it.questionType?.value ?: 0
                )
            },
            winExperiencePerBattle = null
        )

        // No average rate is passed here, so averageCorrectRate is 0, and a fallback battle has no
        // battleStatistic, so correctRate and score are also 0.
        getResult(statistic, rank)
        getRecord(statistic)
    }

    private suspend fun getRecord(repositoryBattle: RepositoryBattle) {
        // LiveData.value must be set on the main thread; a null list keeps the previous records.
        withContext(Dispatchers.Main) {
            getRecordList(repositoryBattle)?.let {
                _records.value = it
            }
        }
    }

    /**
     * Builds one record per problem, in the group's order, and returns null when there is no
     * question group or problem list.
     */
    private fun getRecordList(repositoryBattle: RepositoryBattle): List<com.privovio.knowledgeking.view.result.data.Record>? {
        var recordList: List<com.privovio.knowledgeking.view.result.data.Record>? = null
        questionGroupItem?.problemList?.let {
            recordList = it.map { problem ->

                val answer = repositoryBattle.battleStatistic?.answers?.firstOrNull { answer ->
                    answer?.problemId == problem.problemId
                }

                // The correct answer always comes first, as SELECTED_TRUE; e.g. with options A, B
                // and C, correct answer A and a correct user answer A, the list is A true, B
                // unselected, C unselected.
                val choiceList = mutableListOf<Choice>()
                choiceList.add(Choice(problem.correctAnswer ?: "", ChoiceState.SELECTED_TRUE))

                if (null != answer) {
                    // Only an answer explicitly marked false adds the user's choice as
                    // SELECTED_FALSE; a null isCorrect adds nothing.
                    if (false == answer.isCorrect) {
                        choiceList.add(Choice(answer.userAnswer ?: "", ChoiceState.SELECTED_FALSE))
                    }

                    // Options equal to the user's answer are skipped so that choice is not listed
                    // again as unselected.
                    answer.problem?.answerOptions?.let { answerOptions ->
                        answerOptions.forEach { option ->
                            if (option != answer.userAnswer) {
                                option?.let { apiChoice ->
                                    choiceList.add(Choice(apiChoice, ChoiceState.UNSELECTED))
                                }
                            }
                        }
                    }
                } else {
                    // With no matching answer, every non-null option text of the problem is listed
                    // as UNSELECTED.
                    problem.questionOptions?.forEach {
                        it?.text?.let { choice ->
                            choiceList.add(Choice(choice, ChoiceState.UNSELECTED))
                        }
                    }
                }

                val record = com.privovio.knowledgeking.view.result.data.Record(
                    null,
                    problem.problemDescription ?: "",
                    choiceList
                )
                record
            }
        }

        return recordList
    }

    private suspend fun getResult(
        repositoryBattle: RepositoryBattle,
        rankList: List<Rank>,
        averageRate: Double? = null
    ) {
        // getUserInfo is suspended inside the main-thread context before _result is assigned.
        withContext(Dispatchers.Main) {
            val userInfo = getUserInfo()
            // correctRate scales the fraction to a truncated percentage, e.g. 0.8 becomes 80;
            // userRank is the 1-based position of the current user in rankList, and 0 when the
            // user is not found.
            _result.value = Result(
                rankList = rankList,
                correctRate = repositoryBattle.battleStatistic?.answerCorrectRate?.let {
                    (it * 100).toInt()
                } ?: 0,
                score = repositoryBattle.battleStatistic?.score ?: 0,
                averageCorrectRate = averageRate?.toInt() ?: 0,
                photoUrl = userInfo?.photoUrl,
                name = userInfo?.displayName,
                userRank = rankList.indexOfFirst { rank -> rank.userId == userInfo?.userId } + 1,
                memberId = userInfo?.userId
            )
        }
    }

    private suspend fun getUserInfo(): UserInfo? {
        // Takes the first value of the user info flow, or null if the flow completes without one.
        return dataStore.getUserInfo.firstOrNull()
    }
}
