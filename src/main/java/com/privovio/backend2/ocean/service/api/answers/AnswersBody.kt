package com.privovio.backend2.ocean.service.api.answers

import com.privovio.backend2.ocean.service.api.variable.AnswerParam
import com.google.gson.annotations.SerializedName

/**
 * Body of member answer.
 * 提交用戶回答的問卷
 */
data class AnswersBody(
    @SerializedName("Answers") val answers: List<AnswerParam>,
    @SerializedName("AppId") val appId: Int,
    @SerializedName("Guid") val guid: String
)
