/*
 * Reply of the tag query that extends CMoneyError and unwraps to its notes list through
 * IWithError.
 */
package com.privovio.backend2.notes.service.api.getnotesbytags

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class GetNotesByTagsResponseWithError(
    @SerializedName("Notes")
    val notes: List<Note?>?
) : CMoneyError(), IWithError<List<Note?>?> {
    /**
     * Hands back the parsed list as is, so a missing Notes key yields null.
     */
    override fun toRealResponse(): List<Note?>? = notes
}
