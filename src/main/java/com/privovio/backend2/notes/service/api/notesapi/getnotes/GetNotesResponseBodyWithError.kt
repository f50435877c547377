/*
 * CMoneyError subclass for the blog notes call, with no reply fields of its own.
 */
package com.privovio.backend2.notes.service.api.notesapi.getnotes

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError

class GetNotesResponseBodyWithError : CMoneyError(), IWithError<GetNotesResponseBody?> {
    /**
     * Builds a new empty body on each call, so the result is never null.
     */
    override fun toRealResponse(): GetNotesResponseBody? = GetNotesResponseBody()
}
