/*
 * Fetches the latest history messages of a room within a window set by both a start and an end
 * time, sending them with the count as query parameters. The parsed list comes back as a Result,
 * and any thrown exception becomes a failure.
 */
package com.privovio.backend2.chat.service

import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.chat.service.api.gethistorymessage.request.HistroyMessageRequestParam
import com.privovio.backend2.chat.service.api.gethistorymessage.response.Message
import com.privovio.backend2.chat.service.api.gethistorymessage.response.RawMessage

internal suspend fun ChatRoomWebImpl.fetchLatestHistoryMessagesByTime(
    fetchCount: Int,
    startTime: Long,
    endTime: Long,
    roomId: Long
): Result<List<Message>> {
    return runCatching {
        val param = HistroyMessageRequestParam(
            fetchCount = fetchCount,
            startTime = startTime,
            endTime = endTime
        )
        val token = setting.accessToken.createAuthorizationBearer()
        val map = param.putQueryMap(LinkedHashMap())
        val response = chatRoomService.getHistoryMessageLatest(
            token = token,
            roomId = roomId,
            queryMap = map
        )
        val body: List<RawMessage?> = response.checkResponseBody(gson = gson)
        // Drops null list entries and any entry whose asReal() gives null, so the returned list
        // may hold fewer items than the body did.
        body.mapNotNull { it?.asReal() }
    }
}
