/*
 * Declares suspending operations to page through, fetch, create, update and delete question groups
 * and to add problems to a group; every method returns its outcome wrapped in Result, and each
 * must be called from a coroutine.
 */
package com.privovio.knowledgeking.module.repository.questionGroup

import com.privovio.knowledgeking.service.request.RequestProblemBody
import com.privovio.knowledgeking.service.request.RequestQuestionGroupBody

interface QuestionGroupRepository {

    /**
     * Same paging parameters as the page overload of getQuestionGroup, but filtered by who
     * answered rather than who created.
     */
    suspend fun getAnsweredQuestionGroup(
        pageCount: Int,
        afterQuestionGroupId: String?,
        answeredBy: String?
    ): Result<RepositoryQuestionGroups>

    suspend fun getQuestionGroup(
        pageCount: Int,
        afterQuestionGroupId: String?,
        createdBy: String?
    ): Result<RepositoryQuestionGroups>

    /**
     * Returns the updated group after the problem is added to the group with this id.
     */
    suspend fun addProblem(
        id: String?,
        responseBody: RequestProblemBody?
    ): Result<RepositoryQuestionGroup>

    suspend fun addQuestionGroup(
        responseBody: RequestQuestionGroupBody?
    ): Result<RepositoryQuestionGroup>

    /**
     * Update and delete give back only success or failure, with no group data.
     */
    suspend fun putQuestionGroup(
        id: String?,
        responseBody: RequestQuestionGroupBody?
    ): Result<Unit>

    suspend fun deleteQuestionGroup(
        id: String?
    ): Result<Unit>

    /**
     * Overload that fetches one group by id rather than a page of groups.
     */
    suspend fun getQuestionGroup(
        id: String?,
        filterBy: String?
    ): Result<RepositoryQuestionGroup>

}
