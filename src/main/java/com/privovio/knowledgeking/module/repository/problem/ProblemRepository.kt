/*
 * Declares suspend operations to fetch, delete and store a problem, each reporting its outcome
 * through a Result.
 */
package com.privovio.knowledgeking.module.repository.problem

import com.privovio.knowledgeking.service.request.RequestProblemBody

interface ProblemRepository  {

    suspend fun getProblem(id: String): Result<RepositoryProblem>

    suspend fun deleteProblem(id: String): Result<Unit>

    suspend fun putProblem(body: RequestProblemBody): Result<Unit>
}
