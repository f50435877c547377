/*
 * Same JSON shape as RequestProblemBody, except the creator is an Int under creatorId instead of a
 * String creatorUserId.
 */
package com.privovio.knowledgeking.service.request

import com.google.gson.annotations.SerializedName

data class RequestProblems(
    @SerializedName("problems")
    val problems: List<Problem>?
) {
    /**
     * Every field here is nullable, unlike RequestProblemBody.Problem, so code reading these
     * values must handle null for each one.
     */
    data class Problem(
        @SerializedName("answerExplanation")
        val answerExplanation: String?,
        @SerializedName("correctAnswer")
        val correctAnswer: String?,
        @SerializedName("creatorId")
        val creatorId: Int?,
        @SerializedName("problemDiscription")
        val problemDiscription: String?,
        @SerializedName("problemId")
        val problemId: String?,
        @SerializedName("questionOptions")
        val questionOptions: List<String>?,
        @SerializedName("questionType")
        val questionType: Int?,
        @SerializedName("sequenceNumber")
        val sequenceNumber: Int?
    )
}
