/*
 * Reply of the co-author notes query; both the Notes list and its entries may be null.
 */
package com.privovio.backend2.notes.service.api.getnotesbycoauthorIds

import com.google.gson.annotations.SerializedName

data class GetNotesByCoAuthorIdsResponseBody(
    @SerializedName("Notes")
    val notes: List<Note?>?
) {
    /**
     * 一篇共同作者的文章
     */
    class Note
}
