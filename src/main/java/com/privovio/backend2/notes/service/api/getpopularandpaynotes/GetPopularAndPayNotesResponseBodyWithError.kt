/*
 * Reply of the popular and paid notes query that extends CMoneyError and unwraps to its own nested
 * Note type.
 */
package com.privovio.backend2.notes.service.api.getpopularandpaynotes

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class GetPopularAndPayNotesResponseBodyWithError(
    @SerializedName("Notes")
    val notes: List<Note?>?
) : CMoneyError(), IWithError<List<GetPopularAndPayNotesResponseBodyWithError.Note?>?> {

    /**
     * Both the list and its entries may be null here, while NotesWeb.getPopularAndPayNotes
     * declares a list of non-null notes.
     */
    override fun toRealResponse(): List<Note?>? = notes

    /**
     * 一篇熱門或付費文章
     */
    class Note
}
