/*
 * Wraps the KnowledgeKingService question-group calls in suspend functions that return Result
 * values and run on Dispatchers.IO. Every method builds the same chain: runCatching around the
 * service call, then mapCatching to validate the response, then, where a model is returned,
 * mapCatching through responseQuestionGroupToRepository. Anything thrown by the call, the checks
 * or the mapping ends up as a failed Result rather than propagating to the caller. Only the update
 * path skips the body check and delegates to handleNoContent with the injected Gson.
 */
package com.privovio.knowledgeking.module.repository.questionGroup

import com.privovio.backend2.base.extension.checkIsSuccessful
import com.privovio.backend2.base.extension.handleNoContent
import com.privovio.backend2.base.extension.requireBody
import com.privovio.knowledgeking.service.KnowledgeKingService
import com.privovio.knowledgeking.service.request.RequestProblemBody
import com.privovio.knowledgeking.service.request.RequestQuestionGroupBody
import com.privovio.knowledgeking.service.response.ResponseQuestionGroup
import com.privovio.knowledgeking.service.response.ResponseQuestionGroups
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The Gson instance is used only by putQuestionGroup, where it is handed to handleNoContent.
 */
class QuestionGroupRepositoryImpl(
    private val knowledgeKingService: KnowledgeKingService,
    private val gson: Gson
) : QuestionGroupRepository {
    override suspend fun getQuestionGroup(
        id: String?,
        filterBy: String?
    ): Result<RepositoryQuestionGroup> {
        // Switching to Dispatchers.IO runs the service call and the mapping on the IO pool,
        // whichever dispatcher the caller is on.
        return withContext(Dispatchers.IO) {
            runCatching {
                knowledgeKingService.getQuestionGroup(
                    id = id,
                    filterBy = filterBy
                )
            }.mapCatching {
                // Because this runs inside mapCatching, a throw from checkIsSuccessful or
                // requireBody becomes the failure of the returned Result.
                it.checkIsSuccessful().requireBody()
            }.mapCatching {
                responseQuestionGroupToRepository(it)
            }
        }
    }

    /**
     * Paged overload: pageCount, afterQuestionGroupId and createdBy are forwarded unchanged, and
     * the page fields of the response are copied into the result.
     */
    override suspend fun getQuestionGroup(
        pageCount: Int,
        afterQuestionGroupId: String?,
        createdBy: String?
    ): Result<RepositoryQuestionGroups> {
        return withContext(Dispatchers.IO) {
            runCatching {
                knowledgeKingService.getQuestionGroup(
                    pageCount = pageCount,
                    afterQuestionGroupId = afterQuestionGroupId,
                    createdBy = createdBy
                )
            }.mapCatching {
                it.checkIsSuccessful().requireBody()
            }.mapCatching {
                // A null datas list stays null rather than becoming empty, and null entries are
                // dropped, so a response list of [a, null, b] yields two groups.
                val datas = it.datas?.mapNotNull { data ->
                    data?.run { responseQuestionGroupToRepository(this) }
                }

                RepositoryQuestionGroups(
                    questionGroups = datas,
                    hasNextPage = it.hasNextPage,
                    pageCount = it.pageCount
                )
            }
        }
    }

    /**
     * The parameter named responseBody is sent to the service as the request body.
     */
    override suspend fun putQuestionGroup(id: String?, responseBody: RequestQuestionGroupBody?): Result<Unit> {
        return withContext(Dispatchers.IO) {
            runCatching {
                knowledgeKingService.putQuestionGroup(
                    id = id,
                    requestBody = responseBody
                )
            }.mapCatching {
                // The Result carries whatever handleNoContent returns, and no response model is
                // mapped here.
                it.handleNoContent(gson)
            }
        }
    }

    override suspend fun deleteQuestionGroup(id: String?): Result<Unit> {
        return withContext(Dispatchers.IO) {
            runCatching {
                knowledgeKingService.deleteQuestionGroup(id)
            }.mapCatching {
                // The body must pass requireBody, but the next step discards it, so on success the
                // caller receives only Unit.
                it.checkIsSuccessful().requireBody()
            }.mapCatching {
                Unit
            }
        }
    }

    override suspend fun addQuestionGroup(responseBody: RequestQuestionGroupBody?): Result<RepositoryQuestionGroup> {
        return withContext(Dispatchers.IO) {
            runCatching {
                knowledgeKingService.addQuestionGroup(responseBody)
            }.mapCatching {
                it.checkIsSuccessful().requireBody()
            }.mapCatching {
                responseQuestionGroupToRepository(it)
            }
        }
    }

    /**
     * Mirrors the paged createdBy query but filters by answeredBy, with the same handling of null
     * lists and entries.
     */
    override suspend fun getAnsweredQuestionGroup(pageCount: Int, afterQuestionGroupId: String?, answeredBy: String?):
        Result<RepositoryQuestionGroups> {
        return withContext(Dispatchers.IO) {
            runCatching {
                knowledgeKingService.getAnsweredQuestionGroup(
                    pageCount = pageCount,
                    afterQuestionGroupId = afterQuestionGroupId,
                    answeredBy = answeredBy
                )
            }.mapCatching {
                it.checkIsSuccessful().requireBody()
            }.mapCatching {
                RepositoryQuestionGroups(
                    questionGroups = it.datas?.mapNotNull { question ->
                        question?.let { group -> responseQuestionGroupToRepository(group) }
                    },
                    hasNextPage = it.hasNextPage,
                    pageCount = it.pageCount
                )
            }
        }
    }

    /**
     * Returns the question group from the response body, mapped the same way as a single fetch.
     */
    override suspend fun addProblem(
        id: String?,
        responseBody: RequestProblemBody?
    ): Result<RepositoryQuestionGroup> {
        return withContext(Dispatchers.IO) {
            runCatching {
                knowledgeKingService.addProblem(
                    id = id,
                    responseBody = responseBody
                )
            }.mapCatching {
                it.checkIsSuccessful().requireBody()
            }.mapCatching {
                responseQuestionGroupToRepository(it)
            }
        }
    }

    /**
     * Always builds the nested creator, metadata and statistic objects, even when the response
     * leaves them null, so callers can read their fields without null-checking the containers.
     */
    private fun responseQuestionGroupToRepository(responseQuestionGroup: ResponseQuestionGroup): RepositoryQuestionGroup {
        return RepositoryQuestionGroup(
            createdTime = responseQuestionGroup.createdTime,
            creator = responseQuestionGroup.creator.let {
                RepositoryQuestionGroup.Creator(
                    name = it?.name,
                    thumbNail = it?.thumbNail,
                    creatorUserId = it?.createUserId ?: ""
                )
            },
            endTime = responseQuestionGroup.endTime,
            isPublic = responseQuestionGroup.isPublic,
            isRepeated = responseQuestionGroup.isRepeated,
            problems = responseQuestionGroup.problems?.map {
                RepositoryQuestionGroup.Problem(
                    answerExplanation = it?.answerExplanation,
                    answerOptions = it?.answerOptions,
                    correctAnswer = it?.correctAnswer,
                    creatorUserId = it?.creatorUserId,
                    metaData = RepositoryQuestionGroup.MetaData(
                        additionalProp1 = it?.metaData?.additionalProp1,
                        additionalProp2 = it?.metaData?.additionalProp2,
                        additionalProp3 = it?.metaData?.additionalProp3
                    ),
                    problemId = it?.problemId,
                    question = it?.question,
                    questionType = it?.questionType
                )
            },
            questionGroupId = responseQuestionGroup.questionGroupId,
            questionGroupName = responseQuestionGroup.questionGroupName,
            questionGroupStatistic = RepositoryQuestionGroup.QuestionGroupStatistic(
                attendanceCount = responseQuestionGroup.questionGroupStatistic?.attendanceCount,
                correctRate = responseQuestionGroup.questionGroupStatistic?.correctRate?.map {
                    // Null correctRate entries likewise become CorrectRate objects with a null key
                    // and a null value, and a null correctRate list stays null.
                    RepositoryQuestionGroup.CorrectRate(
                        key = it?.key,
                        value = it?.value
                    )
                }
            ),
            startTime = responseQuestionGroup.startTime,
            timeLimitSecondPerProblem = responseQuestionGroup.timeLimitSecondPerProblem,
            questionGroupType = responseQuestionGroup.questionGroupType ?: 0
        )
    }
}
