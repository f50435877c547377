package com.privovio.remoteconfig_library.model.key.data

import com.privovio.remoteconfig_library.model.key.RemoteConfigKey

/**
 * API push server URL.
 */
class ServerPushUrl : RemoteConfigKey<String>("server_push_url")
