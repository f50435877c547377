package com.privovio.backend2.chat.service.api.gethistorymessage.response

import com.google.gson.annotations.SerializedName

/**
 * 歷史訊息 as the server sends it
 */
data class RawMessage(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("content")
    val content: String?,
    @SerializedName("time")
    val time: Long?
) {
    /**
     * @return null when a field the message needs is missing
     */
    fun asReal(): Message? {
        return Message(id = id ?: return null, content = content ?: return null, time = time ?: return null)
    }
}
