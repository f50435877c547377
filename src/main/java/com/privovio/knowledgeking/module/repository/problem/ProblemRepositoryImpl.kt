/*
 * Implements problem fetching, deletion and storing on top of KnowledgeKingService. Each method
 * moves its work onto Dispatchers.IO and runs the service call through response checks. Any
 * Throwable thrown along the way is turned into Result.failure, so errors reach callers as a
 * failed Result rather than as an exception.
 */
package com.privovio.knowledgeking.module.repository.problem

import com.privovio.backend2.base.extension.checkIsSuccessful
import com.privovio.backend2.base.extension.handleNoContent
import com.privovio.backend2.base.extension.requireBody
import com.privovio.knowledgeking.service.KnowledgeKingService
import com.privovio.knowledgeking.service.request.RequestProblemBody
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProblemRepositoryImpl(
    private val knowledgeKingService: KnowledgeKingService,
    private val gson: Gson
) : ProblemRepository {

    override suspend fun getProblem(id: String): Result<RepositoryProblem> {
        // Runs both the network call and the mapping on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            try {
                val response = knowledgeKingService.getProblem(
                    mainProblemId = id
                ).checkIsSuccessful().requireBody()

                // Copies the response fields one to one into the repository model.
                val repositoryProblem = RepositoryProblem(
                    answerExplanation = response.answerExplanation,
                    answerOptions = response.answerOptions,

                    correctAnswer = response.correctAnswer,
                    creatorUserId = response.creatorUserId,
                    // Always present; its fields are null when the response has no meta data
                    metaData = RepositoryProblem.MetaData(
                        additionalProp1 = response.metaData?.additionalProp1,
                        additionalProp2 = response.metaData?.additionalProp2,
                        additionalProp3 = response.metaData?.additionalProp3
                    ),
                    problemId = response.problemId,
                    question = response.question,
                    questionType = response.questionType
                )

                Result.success(repositoryProblem)
            } catch (e: Throwable) {
                Result.failure(e)
            }
        }
    }

    override suspend fun deleteProblem(id: String): Result<Unit> {
        return withContext(Dispatchers.IO) {
            try {
                // The body is read only to pass the checks and is then discarded, so the caller
                // gets Unit.
                knowledgeKingService.deleteProblem(id).checkIsSuccessful().requireBody()
                Result.success(Unit)
            } catch (e: Throwable) {
                Result.failure(e)
            }
        }
    }

    override suspend fun putProblem(body: RequestProblemBody): Result<Unit> {
        return withContext(Dispatchers.IO) {
            try {
                // Uses handleNoContent with gson instead of checkIsSuccessful and requireBody.
                // This is the only place the gson field is used.
                knowledgeKingService.putProblem(
                    body
                ).handleNoContent(gson)
                Result.success(Unit)
            } catch (e: Throwable) {
                Result.failure(e)
            }
        }
    }
}
