/*
 * Declares the notes endpoints as suspend Retrofit calls that return raw Responses, so status and
 * error checks fall to the caller. The POST calls send their filters as JSON request bodies. The
 * two GET calls under NotesService/api/notes spell every filter out as query parameters, including
 * the member guid, app id, note id, fetchSize, fetchDay and hasPayNotes. Most replies are typed as
 * WithError wrappers; getNotesByCoAuthorIds returns its body type directly.
 */
package com.privovio.backend2.notes.service

import com.privovio.backend2.base.model.calladapter.RecordApi
import com.privovio.backend2.notes.service.api.getnotesbycoauthorIds.GetNotesByCoAuthorIdsRequestBody
import com.privovio.backend2.notes.service.api.getnotesbycoauthorIds.GetNotesByCoAuthorIdsResponseBody
import com.privovio.backend2.notes.service.api.getnotesbytags.GetNotesByTagsRequestBody
import com.privovio.backend2.notes.service.api.getnotesbytags.GetNotesByTagsResponseWithError
import com.privovio.backend2.notes.service.api.getpopularandpaynotes.GetPopularAndPayNotesRequestBody
import com.privovio.backend2.notes.service.api.getpopularandpaynotes.GetPopularAndPayNotesResponseBodyWithError
import com.privovio.backend2.notes.service.api.notesapi.getnotes.GetNotesResponseBodyWithError
import com.privovio.backend2.notes.service.api.notesapi.getnotesbytags.GetNotesByTagsResponseBodyWithError
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit API of the notes service; each call takes the Authorization header value as passed.
 */
interface NotesService {

    /**
     * Posts to the GetNotesByTags path with a JSON body. Its reply type differs from that of the
     * GET tag lookup below.
     */
    @RecordApi
    @POST("NotesService/api/GetNotesByTags")
    suspend fun getNotesByTags(
        @Header("Authorization") token: String,
        @Body body: GetNotesByTagsRequestBody
    ): Response<GetNotesByTagsResponseWithError>

    /**
     * Every filter is a required non-null query parameter, so Retrofit always writes each one into
     * the URL, for example hasPayNotes=true. None can be left out.
     */
    @RecordApi
    @GET("NotesService/api/notes")
    suspend fun getNotes(
        @Header("Authorization") accessToken: String,
        @Query("guid") memberGuid: String,
        @Query("appId") appId: Int,
        @Query("noteId") noteId: Long,
        @Query("fetchSize") fetchSize: Int,
        @Query("fetchDay") fetchDay: Int,
        @Query("blogId") blogId: Int,
        @Query("hasPayNotes") hasPayNotes: Boolean
    ): Response<GetNotesResponseBodyWithError>

    /**
     * @param tags 標籤，以 "," 分隔
     */
    @RecordApi
    @GET("NotesService/api/notes/tags")
    suspend fun getNotesByTagsUsingNotesApi(
        @Header("Authorization") accessToken: String,
        @Query("guid") memberGuid: String,
        @Query("appId") appId: Int,
        @Query("noteId") noteId: Long,
        @Query("fetchSize") fetchSize: Int,
        @Query("fetchDay") fetchDay: Int,
        @Query("tags") tags: String,
        @Query("hasPayNotes") hasPayNotes: Boolean,
        @Query("isShowAllFree") isShowAllFree: Boolean
    ): Response<GetNotesByTagsResponseBodyWithError>

    @RecordApi
    @POST("NotesService/api/GetPopularAndPayNotes")
    suspend fun getPopularAndPayNotes(
        @Header("Authorization") token: String,
        @Body body: GetPopularAndPayNotesRequestBody
    ): Response<GetPopularAndPayNotesResponseBodyWithError>

    /**
     * Unlike the other calls, this reply is not a WithError type, so no error wrapper is parsed
     * with it.
     */
    @RecordApi
    @POST("NotesService/api/GetNotesByCoAuthorIds")
    suspend fun getNotesByCoAuthorIds(
        @Header("Authorization") token: String,
        @Body body: GetNotesByCoAuthorIdsRequestBody
    ): Response<GetNotesByCoAuthorIdsResponseBody>
}
