package com.privovio.remoteconfig_library.model.key.data

import com.privovio.remoteconfig_library.model.key.RemoteConfigKey

/**
 * API server URL.
 */
class ServerUrl : RemoteConfigKey<String>("server_url")
