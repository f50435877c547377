/*
 * Groups the app status and the API, realtime and chat configs.
 */
package com.privovio.remoteconfig_library.model.config

data class AppConfig(
    val appStatus: AppStatus,
    val apiConfig: ApiConfig,
    val realtimeConfig: RealtimeConfig,
    val chatConfig: ChatConfig
)
