/*
 * Pairs a success flag with an AppConfig; updateAppConfig returns it.
 */
package com.privovio.remoteconfig_library.model

import com.privovio.remoteconfig_library.model.config.AppConfig

data class FetchAndActivateResult(
    val isSuccess: Boolean,
    val appConfig: AppConfig
)
