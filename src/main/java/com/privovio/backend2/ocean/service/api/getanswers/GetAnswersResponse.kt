package com.privovio.backend2.ocean.service.api.getanswers

import com.privovio.backend2.ocean.service.api.variable.MemberAnswer
import com.google.gson.annotations.SerializedName

/**
 * 問卷結果
 */
data class GetAnswersResponse(
    @SerializedName("MemberAnswers")
    val memberAnswers: List<MemberAnswer>?
)
