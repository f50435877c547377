/*
 * Implements NotesWeb by calling NotesService endpoints on the IO dispatcher and wrapping each
 * outcome in Result. Every call reads the access token, app id and, for most endpoints, the member
 * guid from Setting at call time, then passes the response through a chain of checks before
 * returning the extracted value. Overloads that take a MemberApiParam ignore it and forward to the
 * matching overload without it. Any Throwable thrown inside a call's try block becomes
 * Result.failure instead of propagating.
 */
package com.privovio.backend2.notes.service

import com.privovio.backend2.base.extension.checkIWithError
import com.privovio.backend2.base.extension.checkIsSuccessful
import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.requireBody
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.base.model.request.MemberApiParam
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.notes.service.api.getnotesbycoauthorIds.GetNotesByCoAuthorIdsRequestBody
import com.privovio.backend2.notes.service.api.getnotesbycoauthorIds.GetNotesByCoAuthorIdsResponseBody
import com.privovio.backend2.notes.service.api.getnotesbytags.GetNotesByTagsRequestBody
import com.privovio.backend2.notes.service.api.getnotesbytags.GetNotesByTagsResponseWithError
import com.privovio.backend2.notes.service.api.getnotesbytags.Note
import com.privovio.backend2.notes.service.api.getpopularandpaynotes.GetPopularAndPayNotesRequestBody
import com.privovio.backend2.notes.service.api.getpopularandpaynotes.GetPopularAndPayNotesResponseBodyWithError
import com.privovio.backend2.notes.service.api.notesapi.getnotes.GetNotesResponseBody
import com.privovio.backend2.notes.service.api.notesapi.getnotes.GetNotesResponseBodyWithError
import com.privovio.backend2.notes.service.api.notesapi.getnotesbytags.GetNotesByTagsResponseBody
import com.privovio.backend2.notes.service.api.notesapi.getnotesbytags.GetNotesByTagsResponseBodyWithError
import com.google.gson.Gson
import kotlinx.coroutines.withContext

/**
 * Holds no mutable state of its own; gson is used only by getNotesByCoAuthorIds, and dispatcher
 * defaults to DefaultDispatcherProvider unless another provider is passed in.
 */
class NotesWebImpl(
    private val service: NotesService,
    private val setting: Setting,
    private val gson: Gson,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider()
) : NotesWeb {

    /**
     * The apiParam argument is not read; the call goes straight to the three-argument overload.
     */
    override suspend fun fetchWritingPost(
        apiParam: MemberApiParam?,
        noteId: Long,
        fetchCount: Int,
        tags: List<String>
    ): Result<List<Note?>?> =
        fetchWritingPost(noteId, fetchCount, tags)

    override suspend fun fetchWritingPost(
        noteId: Long,
        fetchCount: Int,
        tags: List<String>
    ): Result<List<Note?>?> =
        withContext(dispatcher.io()) {
            // The try also covers token creation and the Setting reads, so a failure there is
            // returned as Result.failure too.
            try {
                val token = setting.accessToken.createAuthorizationBearer()
                val appId = setting.appId
                val identityToken = setting.identityToken
                val memberGuid = identityToken.memberGuid

                // The request's baseNoteId field is filled from noteId, and the member guid comes
                // from the identity token in Setting.
                val response = service.getNotesByTags(
                    token,
                    GetNotesByTagsRequestBody(
                        appId = appId,
                        memberGuid = memberGuid,
                        tags = tags.map { Integer.parseInt(it) },
                        baseNoteId = noteId,
                        fetchSize = fetchCount
                    )
                )

                // The response goes through checkIsSuccessful, requireBody and checkIWithError
                // typed to the with-error wrapper, and toRealResponse supplies the value; an
                // exception from any of these steps lands in the catch below.
                Result.success(
                    response
                        .checkIsSuccessful()
                        .requireBody()
                        .checkIWithError<GetNotesByTagsResponseWithError>()
                        .toRealResponse()
                )
            } catch (e: Throwable) {
                Result.failure(e)
            }
        }

    /**
     * The apiParam argument is not read; all other arguments are forwarded unchanged.
     */
    override suspend fun getNotes(
        apiParam: MemberApiParam?,
        noteId: Long,
        fetchSize: Int,
        fetchDay: Int,
        blogId: Int,
        hasPayNotes: Boolean
    ): Result<GetNotesResponseBody?> =
        getNotes(noteId, fetchSize, fetchDay, blogId, hasPayNotes)

    override suspend fun getNotes(
        noteId: Long,
        fetchSize: Int,
        fetchDay: Int,
        blogId: Int,
        hasPayNotes: Boolean
    ): Result<GetNotesResponseBody?> =
        withContext(dispatcher.io()) {
            try {
                val token = setting.accessToken.createAuthorizationBearer()
                val appId = setting.appId
                val identityToken = setting.identityToken
                val memberGuid = identityToken.memberGuid

                // Named arguments bind each value to its service parameter, so reordering the
                // service's parameters cannot silently swap same-typed values such as fetchSize
                // and fetchDay.
                val response = service.getNotes(
                    accessToken = token,
                    memberGuid = memberGuid,
                    appId = appId,
                    noteId = noteId,
                    fetchSize = fetchSize,
                    fetchDay = fetchDay,
                    blogId = blogId,
                    hasPayNotes = hasPayNotes
                )

                Result.success(
                    response
                        .checkIsSuccessful()
                        .requireBody()
                        .checkIWithError<GetNotesResponseBodyWithError>()
                        .toRealResponse()
                )
            } catch (e: Throwable) {
                Result.failure(e)
            }
        }

    /**
     * The apiParam argument is not read; all other arguments are forwarded unchanged.
     */
    override suspend fun getNotesByTagsUsingNotesApi(
        apiParam: MemberApiParam?,
        noteId: Long,
        fetchSize: Int,
        fetchDay: Int,
        tags: List<Long>,
        hasPayNotes: Boolean,
        isShowAllFree: Boolean
    ): Result<GetNotesByTagsResponseBody?> =
        getNotesByTagsUsingNotesApi(noteId, fetchSize, fetchDay, tags, hasPayNotes, isShowAllFree)

    override suspend fun getNotesByTagsUsingNotesApi(
        noteId: Long,
        fetchSize: Int,
        fetchDay: Int,
        tags: List<Long>,
        hasPayNotes: Boolean,
        isShowAllFree: Boolean
    ): Result<GetNotesByTagsResponseBody?> =
        withContext(dispatcher.io()) {
            try {
                val token = setting.accessToken.createAuthorizationBearer()
                val appId = setting.appId
                val identityToken = setting.identityToken
                val memberGuid = identityToken.memberGuid

                // This endpoint takes tags as one comma-separated string with no spaces, so [3,
                // 15, 42] is sent as "3,15,42".
                val tagsStr = tags.joinToString(",")

                val response = service.getNotesByTagsUsingNotesApi(
                    accessToken = token,
                    memberGuid = memberGuid,
                    appId = appId,
                    noteId = noteId,
                    fetchSize = fetchSize,
                    fetchDay = fetchDay,
                    tags = tagsStr,
                    hasPayNotes = hasPayNotes,
                    isShowAllFree = isShowAllFree
                )

                Result.success(
                    response
                        .checkIsSuccessful()
                        .requireBody()
                        .checkIWithError<GetNotesByTagsResponseBodyWithError>()
                        .toRealResponse()
                )
            } catch (e: Throwable) {
                Result.failure(e)
            }
        }

    /**
     * Unlike the other calls, this request carries only appId, blogId and fetchSize, with no
     * member guid.
     */
    override suspend fun getPopularAndPayNotes(
        blogId: Long,
        fetchSize: Int
    ): Result<List<GetPopularAndPayNotesResponseBodyWithError.Note>> =
        withContext(dispatcher.io()) {
            try {
                val token = setting.accessToken.createAuthorizationBearer()
                val response = service.getPopularAndPayNotes(
                    token, GetPopularAndPayNotesRequestBody(
                        setting.appId,
                        blogId,
                        fetchSize
                    )
                )
                // A null list from toRealResponse becomes an empty list, and null entries are
                // dropped, so [a, null, b] yields [a, b]; callers therefore get a non-null list
                // with no nulls.
                Result.success(
                    response
                        .checkIsSuccessful()
                        .requireBody()
                        .checkIWithError<GetPopularAndPayNotesResponseBodyWithError>()
                        .toRealResponse().orEmpty().filterNotNull()
                )
            } catch (e: Throwable) {
                Result.failure(e)
            }
        }

    override suspend fun getNotesByCoAuthorIds(
        coAuthorIds: List<Long>,
        baseNoteId: Long,
        fetchSize: Int
    ): Result<List<GetNotesByCoAuthorIdsResponseBody.Note>> =
        withContext(dispatcher.io()) {
            // This call sends only the bearer token and the request body, with no app id or member
            // guid.
            try {
                val token = setting.accessToken.createAuthorizationBearer()
                val response =
                    service.getNotesByCoAuthorIds(token,
                        body = GetNotesByCoAuthorIdsRequestBody(coAuthorIds, baseNoteId, fetchSize)
                    )
                // Instead of the chain the other methods use, the response is checked by
                // checkResponseBody, which receives gson as an argument.
                val responseBody = response.checkResponseBody<GetNotesByCoAuthorIdsResponseBody>(gson)
                // A null notes field becomes an empty list and null entries are removed, so the
                // success value never contains nulls.
                Result.success(responseBody.notes.orEmpty().filterNotNull())
            } catch (e: Throwable) {
                Result.failure(e)
            }

        }
}
