package com.privovio.backend2.notes.service.api.notesapi.getnotes

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.privovio.backend2.notes.service.api.getnotesbytags.Note
import com.google.gson.annotations.SerializedName

data class GetNotesResponseBodyWithError(
    @SerializedName("Notes")
    val notes: List<Note?>?
) : CMoneyError(), IWithError<GetNotesResponseBody?> {
    override fun toRealResponse(): GetNotesResponseBody? = GetNotesResponseBody(notes = notes)
}
