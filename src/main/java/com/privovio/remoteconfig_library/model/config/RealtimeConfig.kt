/*
 * Holds two realtime WebSocket URL strings, one regular and one VIP.
 */
package com.privovio.remoteconfig_library.model.config

data class RealtimeConfig (
    val realtimeWebSocketUrl: String,
    val vipRealtimeWebSocketUrl: String
)
