/*
 * Immutable data holders for a question group, with its problems, creator and statistics nested as
 * inner classes; nearly every field is nullable, so readers must handle absent values.
 */
package com.privovio.knowledgeking.module.repository.questionGroup

/**
 * Only questionGroupType is non-null here; the class places no unit or range on the Int time
 * fields.
 */
data class RepositoryQuestionGroup(
    val createdTime: Int?,
    val creator: Creator?,
    val endTime: Int?,
    val isPublic: Boolean?,
    val isRepeated: Boolean?,
    val problems: List<Problem?>?,
    val questionGroupId: String?,
    val questionGroupName: String?,
    val questionGroupStatistic: QuestionGroupStatistic?,
    val startTime: Int?,
    val timeLimitSecondPerProblem: Int?,
    val questionGroupType: Int
) {
    data class QuestionGroupStatistic(
        val attendanceCount: Int?,
        val correctRate: List<CorrectRate>?
    )

    /**
     * answerOptions may be null as a whole and may also hold null entries.
     */
    data class Problem(
        val answerExplanation: String?,
        val answerOptions: List<String?>?,
        val correctAnswer: String?,
        val creatorUserId: String?,
        val metaData: MetaData?,
        val problemId: String?,
        val question: String?,
        val questionType: Int?
    )

    data class MetaData(
        val additionalProp1: String?,
        val additionalProp2: String?,
        val additionalProp3: String?
    )

    /**
     * creatorUserId is the only required field of Creator.
     */
    data class Creator(
        val name: String?,
        val thumbNail: String?,
        val creatorUserId: String
    )
    /**
     * One key paired with a rate; QuestionGroupStatistic keeps a list of these.
     */
    data class CorrectRate(
        val key: String?,
        val value: Double?
    )
}
