/*
 * Holds four chat URL strings: a regular and a VIP pair, each with a WebSocket URL.
 */
package com.privovio.remoteconfig_library.model.config

data class ChatConfig (
    val chatUrl: String,
    val chatWsUrl: String,
    val vipChatUrl: String,
    val vipChatWsUrl: String
)
