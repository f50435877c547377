/*
 * Fetches the latest history messages of one chat room as a Result. The single time value is sent
 * as either the start or the end bound, the response body is parsed with gson, and null entries
 * are dropped; any exception thrown along the way becomes a failed Result.
 */
package com.privovio.backend2.chat.service

import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.chat.service.api.gethistorymessage.request.HistroyMessageRequestParam
import com.privovio.backend2.chat.service.api.gethistorymessage.response.Message
import com.privovio.backend2.chat.service.api.gethistorymessage.response.RawMessage

internal suspend fun ChatRoomWebImpl.fetchLatestHistoryMessages(
    isStart: Boolean,
    roomId: Long,
    fetchCount: Int,
    time: Long
): Result<List<Message>> {
    return runCatching {
        val token = setting.accessToken.createAuthorizationBearer()
        // isStart decides which bound time fills; the other bound keeps its constructor default.
        val result = if (isStart) {
            HistroyMessageRequestParam(fetchCount = fetchCount,startTime = time)
        } else {
            HistroyMessageRequestParam(fetchCount = fetchCount,endTime = time)
        }
        val querymap = result.putQueryMap(LinkedHashMap())
        val response = chatRoomService.getHistoryMessageLatest(
            token = token,
            roomId = roomId,
            queryMap = querymap
        )
        val body: List<RawMessage?> = response.checkResponseBody(gson = gson)
        body.mapNotNull { it?.asReal() }
    }
}
