package com.privovio.remoteconfig_library.model.key.data

import com.privovio.remoteconfig_library.model.key.RemoteConfigKey

/**
 * Chat WebSocket URL.
 */
class ChatWsUrl : RemoteConfigKey<String>("chat_ws_url")
