/*
 * Maps a questionnaire-answer reply, which carries CMoneyError's fields plus a MemberAnswers list,
 * onto the plain GetAnswersResponse.
 */
package com.privovio.backend2.ocean.service.api.answers

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.privovio.backend2.ocean.service.api.getanswers.GetAnswersResponse
import com.privovio.backend2.ocean.service.api.variable.MemberAnswer
import com.google.gson.annotations.SerializedName

/**
 * @usein 問卷結果(跟error樣式一樣 應該是要這邊多處理才對)
 * */
data class AnswersResultWithError(
    @SerializedName("MemberAnswers") val memberAnswers: List<MemberAnswer>?
) : CMoneyError(), IWithError<GetAnswersResponse> {

    /**
     * Only the answer list is carried over; the inherited error fields are dropped, and a null
     * list stays null.
     */
    override fun toRealResponse(): GetAnswersResponse {
        return GetAnswersResponse(memberAnswers)
    }
}
