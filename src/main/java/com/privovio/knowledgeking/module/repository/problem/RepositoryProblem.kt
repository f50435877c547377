/*
 * Holds one problem as the repository layer returns it; every field is nullable, so readers must
 * handle any of them being absent.
 */
package com.privovio.knowledgeking.module.repository.problem

data class RepositoryProblem(
    val answerExplanation: String?,
    val answerOptions: List<String>?,
    val correctAnswer: String?,
    val creatorUserId: String?,
    val metaData: MetaData?,
    val problemId: String?,
    val question: String?,
    val questionType: Int?
) {
    /**
     * Three nullable free-form strings attached to a problem.
     */
    data class MetaData(
        val additionalProp1: String?,
        val additionalProp2: String?,
        val additionalProp3: String?
    )
}
