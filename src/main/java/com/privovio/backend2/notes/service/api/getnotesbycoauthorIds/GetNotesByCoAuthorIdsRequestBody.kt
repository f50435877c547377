/*
 * Request body for the co-author notes query; SerializedName gives each field its capitalised JSON
 * key.
 */
package com.privovio.backend2.notes.service.api.getnotesbycoauthorIds

import com.google.gson.annotations.SerializedName

data class GetNotesByCoAuthorIdsRequestBody(
    @SerializedName("CoAuthorIds")
    val coAuthorIds: List<Long>,
    /** 從這篇文章之後取 */
    @SerializedName("BaseNoteId")
    val baseNoteId: Long,
    @SerializedName("FetchSize")
    val fetchSize: Int
)
