package com.privovio.remoteconfig_library.model.key.data

import com.privovio.remoteconfig_library.model.key.RemoteConfigKey

/**
 * VIP API server URL.
 */
class VipServerUrl : RemoteConfigKey<String>("vip_server_url")
