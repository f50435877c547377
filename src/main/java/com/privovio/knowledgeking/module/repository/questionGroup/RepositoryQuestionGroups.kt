/*
 * One page of question groups plus paging flags; every field is nullable.
 */
package com.privovio.knowledgeking.module.repository.questionGroup

data class RepositoryQuestionGroups(
    val questionGroups: List<RepositoryQuestionGroup>?,
    val hasNextPage: Boolean?,
    val pageCount: Int?
)
