package com.privovio.backend2.notes.service.api.getnotesbytags

import com.google.gson.annotations.SerializedName

/**
 * 一篇文章
 */
data class Note(
    @SerializedName("NoteId")
    val noteId: Long?,
    @SerializedName("Title")
    val title: String?,
    @SerializedName("Tags")
    val tags: List<Long>?
)
