/*
 * Works like the latest-message fetch but calls the oldest-history endpoint. One time value
 * becomes either the start or the end bound, the response is parsed with gson, null entries are
 * removed, and any thrown exception is captured in the returned Result.
 */
package com.privovio.backend2.chat.service

import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.chat.service.api.gethistorymessage.request.HistroyMessageRequestParam
import com.privovio.backend2.chat.service.api.gethistorymessage.response.Message
import com.privovio.backend2.chat.service.api.gethistorymessage.response.RawMessage

internal suspend fun ChatRoomWebImpl.fetchOldestHistoryMessages(
    isStart: Boolean,
    roomId: Long,
    fetchCount: Int,
    time: Long
): Result<List<Message>> {
    return runCatching {
        val token = setting.accessToken.createAuthorizationBearer()
        // With isStart true, time is sent as startTime; otherwise it is sent as endTime, and the
        // other bound keeps its default.
        val result = if (isStart) {
            HistroyMessageRequestParam(fetchCount = fetchCount,startTime = time)
        } else {
            HistroyMessageRequestParam(fetchCount = fetchCount,endTime = time)
        }
        val querymap = result.putQueryMap(LinkedHashMap())
        val response = chatRoomService.getHistoryMessageOldest(
            token = token,
            roomId = roomId,
            queryMap = querymap
        )
        val body: List<RawMessage?> = response.checkResponseBody(gson = gson)
        body.mapNotNull { it?.asReal() }
    }
}
