/*
 * Holds one page of question groups that Gson reads from JSON, with paging flags; any field may be
 * null.
 */
package com.privovio.knowledgeking.service.response

import com.google.gson.annotations.SerializedName

data class ResponseQuestionGroups(
        @SerializedName("datas")
        val datas: List<ResponseQuestionGroup>?,
        @SerializedName("hasNextPage")
        val hasNextPage: Boolean?,
        @SerializedName("pageCount")
        val pageCount: Int?
)
