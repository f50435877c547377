/*
 * Implements the problem use case by passing each call and its arguments straight to the problem
 * repository. The repository's Result is returned unchanged, and the class adds no mapping and
 * keeps no state of its own.
 */
package com.privovio.knowledgeking.module.useCase.problem

import com.privovio.knowledgeking.module.repository.problem.ProblemRepository
import com.privovio.knowledgeking.module.repository.problem.RepositoryProblem
import com.privovio.knowledgeking.service.request.RequestProblemBody

class ProblemUseCaseImpl(
    private val problemRepository: ProblemRepository
) : ProblemUseCase {

    override suspend fun getProblem(id: String): Result<RepositoryProblem> {
        return problemRepository.getProblem(id)
    }

    override suspend fun deleteProblem(id: String): Result<Unit> = problemRepository.deleteProblem(id)

    override suspend fun putProblem(body: RequestProblemBody): Result<Unit> =
        problemRepository.putProblem(body)
}
