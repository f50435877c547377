/*
 * Holds the regular and VIP server URLs, each paired with a push URL.
 */
package com.privovio.remoteconfig_library.model.config

data class ApiConfig(
    val serverUrl: String,
    val serverPushUrl: String,
    val vipServerUrl: String,
    val vipServerPushUrl: String
)
