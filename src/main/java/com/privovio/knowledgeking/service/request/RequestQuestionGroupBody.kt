/*
 * Holds the settings of a question group as a JSON object, with each property mapped by Gson's
 * SerializedName to the key of the same name.
 */
package com.privovio.knowledgeking.service.request

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so any key may be absent.
 */
data class RequestQuestionGroupBody(
    @SerializedName("endTime")
    val endTime: Int?,
    @SerializedName("isPublic")
    val isPublic: Boolean?,
    @SerializedName("isRepeated")
    val isRepeated: Boolean?,
    @SerializedName("questionGroupName")
    val questionGroupName: String?,
    @SerializedName("startTime")
    val startTime: Int?,
    @SerializedName("timeLimitSecondPerProblem")
    val timeLimitSecondPerProblem: Int?,
    @SerializedName("questionGroupType")
    val questionGroupType: Int?,
)
