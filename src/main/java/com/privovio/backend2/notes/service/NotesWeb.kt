/*
 * Suspend calls that fetch notes for several views: by tag, by blog within a number of days, a
 * blog's popular and paid notes, and notes by co-authors. Paging works from a note id plus a fetch
 * size, so the next page starts from the last note id already shown. The first three queries each
 * come as a pair that differs only in a leading nullable MemberApiParam. Return types differ in
 * nullability: the tag query may give a null list or null entries, while the popular and co-author
 * calls declare lists of non-null notes.
 */
package com.privovio.backend2.notes.service

import com.privovio.backend2.base.model.request.MemberApiParam
import com.privovio.backend2.notes.service.api.getnotesbycoauthorIds.GetNotesByCoAuthorIdsResponseBody
import com.privovio.backend2.notes.service.api.getnotesbytags.Note
import com.privovio.backend2.notes.service.api.getpopularandpaynotes.GetPopularAndPayNotesResponseBodyWithError
import com.privovio.backend2.notes.service.api.notesapi.getnotes.GetNotesResponseBody
import com.privovio.backend2.notes.service.api.notesapi.getnotesbytags.GetNotesByTagsResponseBody

/**
 * 網誌文章; every call returns a Result instead of throwing. Each deprecated overload takes a
 * MemberApiParam that the implementation ignores.
 */
interface NotesWeb {

    /**
     * Deprecated twin of the three-argument fetchWritingPost; the compiler warns at each call, so
     * new code should use the overload without apiParam.
     */
    @Deprecated(message = "ApiParam no longer required")
    suspend fun fetchWritingPost(
        apiParam: MemberApiParam?,
        noteId: Long,
        fetchCount: Int,
        tags: List<String>
    ): Result<List<Note?>?>

    /**
     * 依標籤取得文章
     *
     * @param noteId 從這篇文章之後取
     * @param tags 標籤 (數字)
     */
    suspend fun fetchWritingPost(
        noteId: Long,
        fetchCount: Int,
        tags: List<String>
    ): Result<List<Note?>?>

    /**
     * Deprecated twin of the five-argument getNotes, taking the same paging, day-range, blog and
     * paid-note arguments after apiParam.
     */
    @Deprecated(message = "ApiParam no longer required")
    suspend fun getNotes(
        apiParam: MemberApiParam?,
        noteId: Long,
        fetchSize: Int,
        fetchDay: Int,
        blogId: Int,
        hasPayNotes: Boolean
    ): Result<GetNotesResponseBody?>

    /**
     * 取得網誌的文章
     *
     * @param noteId 從這篇文章之後取
     * @param fetchDay 取幾天內的文章
     */
    suspend fun getNotes(
        noteId: Long,
        fetchSize: Int,
        fetchDay: Int,
        blogId: Int,
        hasPayNotes: Boolean
    ): Result<GetNotesResponseBody?>

    /**
     * Deprecated twin of the six-argument getNotesByTagsUsingNotesApi; here tags are Longs, while
     * fetchWritingPost takes them as Strings.
     */
    @Deprecated(message = "ApiParam no longer required")
    suspend fun getNotesByTagsUsingNotesApi(
        apiParam: MemberApiParam?,
        noteId: Long,
        fetchSize: Int,
        fetchDay: Int,
        tags: List<Long>,
        hasPayNotes: Boolean,
        isShowAllFree: Boolean
    ): Result<GetNotesByTagsResponseBody?>

    /**
     * 依標籤取得文章 (notes api)
     */
    suspend fun getNotesByTagsUsingNotesApi(
        noteId: Long,
        fetchSize: Int,
        fetchDay: Int,
        tags: List<Long>,
        hasPayNotes: Boolean,
        isShowAllFree: Boolean
    ): Result<GetNotesByTagsResponseBody?>

    /**
     * 熱門與付費文章
     */
    suspend fun getPopularAndPayNotes(
        blogId: Long,
        fetchSize: Int
    ): Result<List<GetPopularAndPayNotesResponseBodyWithError.Note>>

    /**
     * 共同作者的文章
     *
     * @param baseNoteId 從這篇文章之後取
     */
    suspend fun getNotesByCoAuthorIds(
        coAuthorIds: List<Long>,
        baseNoteId: Long,
        fetchSize: Int
    ): Result<List<GetNotesByCoAuthorIdsResponseBody.Note>>
}
