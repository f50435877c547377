package com.privovio.backend2.chat.service.api.gethistorymessage.response

/**
 * 歷史訊息
 *
 * @property time epoch millis
 */
data class Message(
    val id: Long,
    val content: String,
    val time: Long
)
