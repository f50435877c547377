/*
 * Two GET endpoints read one chat room's message history. Both take the same token, room id and
 * query map and return nullable raw messages.
 */
package com.privovio.backend2.chat.service

import com.privovio.backend2.base.model.calladapter.RecordApi
import com.privovio.backend2.chat.service.api.gethistorymessage.response.RawMessage
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Retrofit API of the chat room history; queryMap holds the fetch count and time bounds.
 */
internal interface ChatRoomService {

    /**
     * roomId fills the {roomId} path segment, and each queryMap entry becomes one query parameter,
     * as in the map HistroyMessageRequestParam.putQueryMap fills. A null list item has to be
     * skipped before calling asReal.
     */
    @RecordApi
    @GET("ChatRoom/api/v1/Room/{roomId}/Message/Latest")
    suspend fun getHistoryMessageLatest(
        @Header("Authorization") token: String,
        @Path("roomId") roomId: Long,
        @QueryMap queryMap: Map<String, String>
    ): Response<List<RawMessage?>>

    /**
     * Takes the same parameters as the Latest call; only the last path segment differs.
     */
    @RecordApi
    @GET("ChatRoom/api/v1/Room/{roomId}/Message/Oldest")
    suspend fun getHistoryMessageOldest(
        @Header("Authorization") token: String,
        @Path("roomId") roomId: Long,
        @QueryMap queryMap: Map<String, String>
    ): Response<List<RawMessage?>>
}
