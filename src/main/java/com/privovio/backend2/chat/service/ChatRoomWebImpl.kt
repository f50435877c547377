package com.privovio.backend2.chat.service

import com.privovio.backend2.base.model.setting.Setting
import com.google.gson.Gson

/**
 * What the history message helpers share: the setting that gives the token, the service and the
 * parser. Compile-only: it holds only what the helpers use.
 */
internal class ChatRoomWebImpl(
    internal val setting: Setting,
    internal val chatRoomService: ChatRoomService,
    internal val gson: Gson
)
