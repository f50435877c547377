package com.privovio.remoteconfig_library.model.key.data

import com.privovio.remoteconfig_library.model.key.RemoteConfigKey

/**
 * VIP chat server URL.
 */
class VipChatUrl : RemoteConfigKey<String>("vip_chat_url")
