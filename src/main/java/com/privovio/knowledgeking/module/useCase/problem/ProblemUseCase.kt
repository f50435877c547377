package com.privovio.knowledgeking.module.useCase.problem

import com.privovio.knowledgeking.module.repository.problem.RepositoryProblem
import com.privovio.knowledgeking.service.request.RequestProblemBody

/**
 * Problem operations return Result, so repository failures reach callers as values rather than
 * thrown exceptions.
 */
interface ProblemUseCase {

    /**
     * 取得題目
     *
     * @param id 題目 id
     */
    suspend fun getProblem(id: String): Result<RepositoryProblem>

    /**
     * 刪除題目
     *
     * @param id 題目 id
     */
    suspend fun deleteProblem(id: String): Result<Unit>

    /**
     * 修改題目
     *
     * @param body [RequestProblemBody]
     */
    suspend fun putProblem(body: RequestProblemBody): Result<Unit>
}
