/*
 * Gson maps this to a JSON object whose problems array holds Problem entries, keeping the key
 * spelling problemDiscription exactly as written.
 */
package com.privovio.knowledgeking.service.request

import com.google.gson.annotations.SerializedName

data class RequestProblemBody(
    @SerializedName("problems")
    val problems: List<Problem>?
) {
    /**
     * Every field except problemId is non-null and must be given at construction; problemId
     * defaults to null, so new problems can omit it.
     */
    data class Problem(
        @SerializedName("answerExplanation")
        val answerExplanation: String,
        @SerializedName("correctAnswer")
        val correctAnswer: String,
        @SerializedName("creatorUserId")
        val creatorUserId: String,
        @SerializedName("problemDiscription")
        val problemDiscription: String,
        @SerializedName("questionOptions")
        val questionOptions: List<String>,
        @SerializedName("questionType")
        val questionType: Int,
        @SerializedName("sequenceNumber")
        val sequenceNumber: Int,
        @SerializedName("problemId")
        val problemId : String? = null
    )
}
