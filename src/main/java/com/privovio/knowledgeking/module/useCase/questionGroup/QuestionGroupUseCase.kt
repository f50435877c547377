package com.privovio.knowledgeking.module.useCase.questionGroup

import com.privovio.knowledgeking.module.repository.questionGroup.RepositoryQuestionGroup
import com.privovio.knowledgeking.service.request.RequestProblemBody
import com.privovio.knowledgeking.service.request.RequestQuestionGroupBody
import com.privovio.knowledgeking.view.main.data.QuestionGroupItem

/**
 * Paging reads return plain lists, while add, delete and put return Result, so read failures are
 * not reported in the same way.
 */
interface QuestionGroupUseCase {

    /**
     * 取得出題題組分頁資料
     *
     * @param pageCount 單次取得的題組數量
     * @param afterQuestionGroupId 下次分頁要接續的題組id
     * @param createdBy 出題者
     */
    suspend fun getQuestionGroup(
        pageCount: Int,
        afterQuestionGroupId: String?,
        createdBy: String?
    ): List<QuestionGroupItem>

    /**
     * Pages the same way as the createdBy overload, but by answerer; afterQuestionGroupId
     * continues from the last group of the previous page.
     */
    suspend fun getAnsweredQuestionGroup(
        pageCount: Int,
        afterQuestionGroupId: String?,
        answeredBy: String?
    ): List<QuestionGroupItem>

    /**
     * Single-id lookup still returns a list, so callers must handle zero or several matches.
     */
    suspend fun getQuestionGroup(
        id: String?,
        filterBy: String?
    ): List<QuestionGroupItem>

    /**
     * 新增題組
     *
     * @param responseBody [RequestQuestionGroupBody]
     */
    suspend fun addQuestionGroup(responseBody: RequestQuestionGroupBody?): Result<RepositoryQuestionGroup>

    /**
     * 刪除題組
     *
     * @param id 題組id
     */
    suspend fun deleteQuestionGroup(id: String?): Result<Unit>

    /**
     * 修改題組
     *
     * @param id 題組id
     * @param responseBody [RequestQuestionGroupBody]
     */
    suspend fun putQuestionGroup(id: String?, responseBody: RequestQuestionGroupBody?): Result<Unit>

    /**
     * 新增題目
     * @param id 題組id
     * @param responseBody [RequestProblemBody]
     */
    suspend fun addProblem(
        id: String?,
        responseBody: RequestProblemBody?
    ): Result<RepositoryQuestionGroup>

}
