/*
 * Request body for fetching notes by tag, carrying the app id, the member Guid, numeric tags, a
 * starting note id and a page size.
 */
package com.privovio.backend2.notes.service.api.getnotesbytags

import com.google.gson.annotations.SerializedName

/**
 * memberGuid is written under the JSON key Guid, not MemberGuid.
 */
data class GetNotesByTagsRequestBody(
    @SerializedName("AppId")
    val appId: Int,
    @SerializedName("Guid")
    val memberGuid: String,
    /** 標籤 */
    @SerializedName("Tags")
    val tags: List<Int>,
    /** 從這篇文章之後取 */
    @SerializedName("BaseNoteId")
    val baseNoteId: Long,
    /** 取幾篇文章 */
    @SerializedName("FetchSize")
    val fetchSize: Int
)
