package com.privovio.backend2.notes.service.api.notesapi.getnotesbytags

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.privovio.backend2.notes.service.api.getnotesbytags.Note
import com.google.gson.annotations.SerializedName

data class GetNotesByTagsResponseBodyWithError(
    @SerializedName("Notes")
    val notes: List<Note?>?
) : CMoneyError(), IWithError<GetNotesByTagsResponseBody?> {
    override fun toRealResponse(): GetNotesByTagsResponseBody? = GetNotesByTagsResponseBody(notes = notes)
}
