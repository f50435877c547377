package com.privovio.remoteconfig_library.model.key.data

import com.privovio.remoteconfig_library.model.key.RemoteConfigKey

/**
 * Realtime WebSocket server URL.
 */
class RealtimeWsServerUrl : RemoteConfigKey<String>("realtime_ws_server_url")
