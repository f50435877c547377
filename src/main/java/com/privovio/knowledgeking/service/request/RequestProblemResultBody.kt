/*
 * Gson-mapped body for one answer in a battle, linking battleId and problemId to userAnswer,
 * correctness and the second count.
 */
package com.privovio.knowledgeking.service.request

import com.google.gson.annotations.SerializedName

data class RequestProblemResultBody(
    @SerializedName("battleId")
    val battleId: String?,
    @SerializedName("isCorrect")
    val isCorrect: Boolean?,
    @SerializedName("problemId")
    val problemId: String?,
    @SerializedName("second")
    val second: Int?,
    @SerializedName("userAnswer")
    val userAnswer: String?
)
