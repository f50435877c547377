/*
 * Turns question-group repository results into QuestionGroupItem lists for the UI. Put, delete,
 * add and addProblem return the repository Result unchanged. Read calls unwrap the Result, treat
 * failure as an empty list, and send each group through repositoryQuestionGroupToQuestionGroup.
 * That mapper drops groups that lack a usable id, name or creator, converts timestamps, fills
 * defaults and builds editable Choice rows per problem. The data store is read only when createdBy
 * is not "all", to mark the current user's own groups.
 */
package com.privovio.knowledgeking.module.useCase.questionGroup

import com.privovio.knowledgeking.module.PreferenceDataStore
import com.privovio.knowledgeking.module.repository.questionGroup.QuestionGroupRepository
import com.privovio.knowledgeking.module.repository.questionGroup.RepositoryQuestionGroup
import com.privovio.knowledgeking.module.repository.questionGroup.RepositoryQuestionGroups
import com.privovio.knowledgeking.service.request.RequestProblemBody
import com.privovio.knowledgeking.service.request.RequestQuestionGroupBody
import com.privovio.knowledgeking.view.create.data.Choice
import com.privovio.knowledgeking.view.create.data.Problem
import com.privovio.knowledgeking.view.create.data.QuestionType
import com.privovio.knowledgeking.view.main.data.QuestionGroupItem
import kotlinx.coroutines.flow.first

class QuestionGroupUseCaseImpl(
    private val repository: QuestionGroupRepository,
    private val dataStore: PreferenceDataStore
) : QuestionGroupUseCase {
    /**
     * A failed Result, or a group the mapper rejects, gives an empty list; otherwise the list has
     * one item. Mapper defaults apply here, so hasNextPage and isMine are always false.
     */
    override suspend fun getQuestionGroup(
        id: String?,
        filterBy: String?
    ): List<QuestionGroupItem> {
        return repositoryQuestionGroupToQuestionGroup(
            repositoryQuestionGroup = repository.getQuestionGroup(
                id = id,
                filterBy = filterBy
            ).getOrNull()
        )?.let {
            listOf(it)
        } ?: listOf()
    }


    /**
     * createdBy is passed to the mapper as given, so a null createdBy is not "all" and still
     * triggers the user-id comparison for isMine.
     */
    override suspend fun getQuestionGroup(
        pageCount: Int,
        afterQuestionGroupId: String?,
        createdBy: String?
    ): List<QuestionGroupItem> {
        return repositoryQuestionGroupsToQuestionGroupList(
            repositoryQuestionGroup = repository.getQuestionGroup(
                pageCount = pageCount,
                afterQuestionGroupId = afterQuestionGroupId,
                createdBy = createdBy
            ),
            createdBy = createdBy
        )
    }

    /**
     * Put, delete, add and addProblem pass their arguments through and return the repository
     * Result with no mapping or error handling.
     */
    override suspend fun putQuestionGroup(
        id: String?,
        responseBody: RequestQuestionGroupBody?
    ): Result<Unit> {
        return repository.putQuestionGroup(
            id,
            responseBody
        )
    }

    override suspend fun deleteQuestionGroup(
        id: String?
    ): Result<Unit> {
        return repository.deleteQuestionGroup(
            id
        )
    }

    override suspend fun addQuestionGroup(
        responseBody: RequestQuestionGroupBody?
    ): Result<RepositoryQuestionGroup> {
        return repository.addQuestionGroup(
            responseBody
        )
    }

    /**
     * No createdBy is passed on, so the default "all" applies and isMine is false for every
     * answered group.
     */
    override suspend fun getAnsweredQuestionGroup(
        pageCount: Int,
        afterQuestionGroupId: String?,
        answeredBy: String?
    ): List<QuestionGroupItem> {
        return repositoryQuestionGroupsToQuestionGroupList(
            repositoryQuestionGroup = repository.getAnsweredQuestionGroup(
                pageCount = pageCount,
                afterQuestionGroupId = afterQuestionGroupId,
                answeredBy = answeredBy
            )
        )
    }

    override suspend fun addProblem(
        id: String?,
        responseBody: RequestProblemBody?
    ): Result<RepositoryQuestionGroup> {
        return repository.addProblem(id, responseBody)
    }

    /**
     * A failed Result or a null questionGroups list gives an empty list. Rejected groups are
     * skipped, so the output can be shorter than the page. Every item gets the page wrapper so it
     * can copy hasNextPage.
     */
    private suspend fun repositoryQuestionGroupsToQuestionGroupList(
        repositoryQuestionGroup: Result<RepositoryQuestionGroups>,
        createdBy: String? = "all"
    ): List<QuestionGroupItem> {
        repositoryQuestionGroup.getOrNull() ?: return listOf()
        val source = repositoryQuestionGroup.getOrNull()?.questionGroups ?: return listOf()
        val item = mutableListOf<QuestionGroupItem>()
        source.forEach {
            repositoryQuestionGroupToQuestionGroup(
                it,
                repositoryQuestionGroup.getOrNull(),
                createdBy
            )?.let { result ->
                item.add(result)
            }
        }
        return item
    }

    /**
     * Returns null when the group is null, its id or name is null or blank, or its creator is
     * null. Those returns run while the constructor arguments are evaluated, so no item is built.
     */
    private suspend fun repositoryQuestionGroupToQuestionGroup(
        repositoryQuestionGroup: RepositoryQuestionGroup?,
        totalCount: RepositoryQuestionGroups? = null,
        createdBy: String? = "all"
    ): QuestionGroupItem? {
        repositoryQuestionGroup ?: return null
        // Prefer a rate whose key is not "0"; fall back to the "0" entry, then to a zero rate
        val createlThan0ZeroTimes = repositoryQuestionGroup.questionGroupStatistic?.correctRate?.find {
            it?.key != 0.toString()
        } ?: repositoryQuestionGroup.questionGroupStatistic?.correctRate?.find {
            it?.key == 0.toString()
        } ?: RepositoryQuestionGroup.CorrectRate(
            key = 0.toString(),
            value = 0.0
        )
        return QuestionGroupItem(
            questionGroupId = repositoryQuestionGroup.questionGroupId?.takeIf { it.isNotBlank() } ?: return null,
            questionGroupName = repositoryQuestionGroup.questionGroupName?.takeIf { it.isNotBlank() }
                ?: return null,
            correctRate = repositoryQuestionGroup.questionGroupStatistic?.correctRate.orEmpty().mapNotNull {
                QuestionGroupItem.CorrectRate(
                    key = it?.key ?: return@mapNotNull null,
                    value = it.value ?: return@mapNotNull null,
                )
            },
            endTime = repositoryQuestionGroup.endTime?.times(1000L),
            creator = (repositoryQuestionGroup.creator ?: return null).name ?: "",
            attendanceCount = repositoryQuestionGroup.questionGroupStatistic?.attendanceCount ?: 0,
            isRepeated = repositoryQuestionGroup.isRepeated ?: true,
            isPass = createlThan0ZeroTimes.key != 0.toString(),
            isMine = if (createdBy == "all") {
                false
            } else {
                (dataStore.getUserInfo.first().userId == repositoryQuestionGroup.creator?.creatorUserId)
            },
            startTime = repositoryQuestionGroup.startTime?.times(1000L),
            hasNextPage = totalCount?.hasNextPage ?: false,
            createTime = repositoryQuestionGroup.createdTime?.times(1000L),
            timeLimitSecondPerProblem = repositoryQuestionGroup.timeLimitSecondPerProblem ?: 10,
            isPublic = repositoryQuestionGroup.isPublic ?: true,
            problemList = repositoryQuestionGroup.problems?.map { problem ->
                Problem(
                    answerExplanation = problem?.answerExplanation,
                    correctAnswer = problem?.correctAnswer,
                    creatorUserId = problem?.creatorUserId,
                    problemDescription = problem?.question.orEmpty(),
                    questionOptions = settingProblemQuestionOption(problem?.answerOptions.orEmpty()),
                    questionType = if (problem?.questionType == QuestionType.TRUE_FALSE.value) QuestionType.TRUE_FALSE else QuestionType.SINGLE_CHOICE,
                    null,
                    problemId = problem?.problemId.orEmpty()
                )
            }.orEmpty(),
            questionGroupType = repositoryQuestionGroup.questionGroupType
        )
    }

    /**
     * Lists of two or fewer options get one input row per non-null option plus a trailing ADD row.
     * An option can be deleted only if the list holds more than one. Longer lists get deletable
     * inputs and no ADD row. Examples: ["a"] gives one fixed input and ADD, [] gives only ADD.
     */
    private fun settingProblemQuestionOption(options: List<String?>): List<Choice> {
        val choice = mutableListOf<Choice>()

        if (options.size <= 2 /* true & false*/) {
            options.forEachIndexed { _, option ->
                option ?: return@forEachIndexed
                choice.add(
                    Choice(
                        id = System.currentTimeMillis().toInt(), // 临时 ID,
                        text = option,
                        isCanDelete = options.size > 1,
                        type = Choice.ChoiceType.INPUT
                    )
                )
            }
            choice.add(
                Choice(
                    id = System.currentTimeMillis().toInt(), // 临时 ID,
                    isCanDelete = false,
                    type = Choice.ChoiceType.ADD
                )
            )
        } else {
            options.forEachIndexed { _, option ->
                option ?: return@forEachIndexed
                choice.add(
                    Choice(
                        id = System.currentTimeMillis().toInt(), // 临时 ID,
                        text = option,
                        isCanDelete = true,
                        type = Choice.ChoiceType.INPUT
                    )
                )
            }
        }

        return choice
    }
}
