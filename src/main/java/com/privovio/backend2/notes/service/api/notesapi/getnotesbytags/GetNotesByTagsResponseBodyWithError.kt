/*
 * CMoneyError subclass for the notes-api tag query, holding no reply fields.
 */
package com.privovio.backend2.notes.service.api.notesapi.getnotesbytags

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError

class GetNotesByTagsResponseBodyWithError : CMoneyError(), IWithError<GetNotesByTagsResponseBody?> {
    /**
     * Returns a fresh empty body each time, never null.
     */
    override fun toRealResponse(): GetNotesByTagsResponseBody? = GetNotesByTagsResponseBody()
}
