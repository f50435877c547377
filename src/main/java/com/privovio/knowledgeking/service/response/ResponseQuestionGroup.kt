/*
 * Holds a question group response as Gson-mapped Kotlin data classes: the outer class carries
 * group settings, creator, problems and statistics, and nested classes model each sub-object. Gson
 * matches fields by their @SerializedName keys, so the JSON names must match rather than the
 * Kotlin names. Every property is nullable because Gson leaves absent keys null, bypassing
 * Kotlin's null checks.
 */
package com.privovio.knowledgeking.service.response

import com.google.gson.annotations.SerializedName

/**
 * With Gson's default settings, JSON keys not listed here are ignored, and time fields are kept as
 * raw Int values with no unit conversion.
 */
data class ResponseQuestionGroup(
    @SerializedName("createdTime")
    val createdTime: Int?,
    @SerializedName("creator")
    val creator: Creator?,
    @SerializedName("endTime")
    val endTime: Int?,
    @SerializedName("isPublic")
    val isPublic: Boolean?,
    @SerializedName("isRepeated")
    val isRepeated: Boolean?,
    @SerializedName("problems")
    val problems: List<Problem>?,
    @SerializedName("questionGroupId")
    val questionGroupId: String?,
    @SerializedName("questionGroupName")
    val questionGroupName: String?,
    @SerializedName("questionGroupStatistic")
    val questionGroupStatistic: QuestionGroupStatistic?,
    @SerializedName("startTime")
    val startTime: Int?,
    @SerializedName("timeLimitSecondPerProblem")
    val timeLimitSecondPerProblem: Int?,
    @SerializedName("questionGroupType")
    val questionGroupType: Int?,
) {
    /**
     * correctRate arrives as a list of key/value pairs rather than a map, so finding an entry by
     * key means scanning the list.
     */
    data class QuestionGroupStatistic(
        @SerializedName("attendanceCount")
        val attendanceCount: Int?,
        @SerializedName("correctRate")
        val correctRate: List<CorrectRate>?
    )

    /**
     * correctAnswer is a separate String, and nothing here checks that it appears in
     * answerOptions.
     */
    data class Problem(
        @SerializedName("answerExplanation")
        val answerExplanation: String?,
        @SerializedName("answerOptions")
        val answerOptions: List<String>?,
        @SerializedName("correctAnswer")
        val correctAnswer: String?,
        @SerializedName("creatorUserId")
        val creatorUserId: String?,
        @SerializedName("metaData")
        val metaData: MetaData?,
        @SerializedName("problemId")
        val problemId: String?,
        @SerializedName("question")
        val question: String?,
        @SerializedName("questionType")
        val questionType: Int?
    )

    /**
     * Only these three fixed keys are read, so any other metaData entries are dropped.
     */
    data class MetaData(
        @SerializedName("additionalProp1")
        val additionalProp1: String?,
        @SerializedName("additionalProp2")
        val additionalProp2: String?,
        @SerializedName("additionalProp3")
        val additionalProp3: String?
    )

    /**
     * The annotation binds the JSON key userId to createUserId, so renaming the property keeps the
     * mapping, but editing the annotation string breaks it.
     */
    data class Creator(
        @SerializedName("userId")
        val createUserId: String?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("thumbNail")
        val thumbNail: String?
    )

    /**
     * Because value is a Double, whole-number rates in the JSON also parse, and a missing value
     * stays null.
     */
    data class CorrectRate(
        @SerializedName("key")
        val key: String?,
        @SerializedName("value")
        val value: Double?
    )
}
