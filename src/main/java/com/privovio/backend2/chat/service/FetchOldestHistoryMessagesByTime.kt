/*
 * Fetches the oldest history messages of a room between startTime and endTime, limited by
 * fetchCount, through the oldest-history endpoint, and wraps the parsed messages or any exception
 * in a Result.
 */
package com.privovio.backend2.chat.service

import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.chat.service.api.gethistorymessage.request.HistroyMessageRequestParam
import com.privovio.backend2.chat.service.api.gethistorymessage.response.Message
import com.privovio.backend2.chat.service.api.gethistorymessage.response.RawMessage

internal suspend fun ChatRoomWebImpl.fetchOldestHistoryMessagesByTime(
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
        // The bearer token is built from the stored access token on every call, so the value
        // current at call time is sent.
        val token = setting.accessToken.createAuthorizationBearer()
        val map = param.putQueryMap(LinkedHashMap())
        val response = chatRoomService.getHistoryMessageOldest(
            token = token,
            roomId = roomId,
            queryMap = map
        )
        val body: List<RawMessage?> = response.checkResponseBody(gson = gson)
        body.mapNotNull { it?.asReal() }
    }
}
