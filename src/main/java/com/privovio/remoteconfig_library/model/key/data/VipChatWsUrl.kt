package com.privovio.remoteconfig_library.model.key.data

import com.privovio.remoteconfig_library.model.key.RemoteConfigKey

/**
 * VIP chat WebSocket URL.
 */
class VipChatWsUrl : RemoteConfigKey<String>("vip_chat_ws_url")
