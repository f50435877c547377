/*
 * Models a problem as JSON: question text and type code, answer options, correct answer and
 * explanation, creator and problem ids, and a nested metadata object. Every property is nullable
 * and mapped to its key by Gson's SerializedName.
 */
package com.privovio.knowledgeking.service.response

import com.google.gson.annotations.SerializedName

data class ResponseProblem(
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
) {
    /**
     * Nested metadata object with three fixed, optional string keys.
     */
    data class MetaData(
        @SerializedName("additionalProp1")
        val additionalProp1: String?,
        @SerializedName("additionalProp2")
        val additionalProp2: String?,
        @SerializedName("additionalProp3")
        val additionalProp3: String?
    )
}
