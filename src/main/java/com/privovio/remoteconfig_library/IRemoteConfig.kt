package com.privovio.remoteconfig_library

import com.privovio.remoteconfig_library.model.FetchAndActivateResult
import com.privovio.remoteconfig_library.model.config.ApiConfig
import com.privovio.remoteconfig_library.model.config.AppConfig
import com.privovio.remoteconfig_library.model.config.AppStatus
import com.privovio.remoteconfig_library.model.config.ChatConfig
import com.privovio.remoteconfig_library.model.config.RealtimeConfig

/**
 * appStatus is non-null while the other configs are nullable, so callers can read a status before
 * any config has been fetched; the others stay null until values exist.
 */
interface IRemoteConfig {

    /**
     * 取得 app 狀態
     */
    val appStatus: AppStatus

    /**
     * 取得 api config
     */
    val apiConfig: ApiConfig?

    /**
     * 取得 realtime config
     */
    val realtimeConfig: RealtimeConfig?

    val appConfig: AppConfig?

    /**
     * 取得 chat config
     */
    val chatConfig: ChatConfig?

    /**
     * 更新 app config
     *
     * [IRemoteConfigSetting] 設定request config 資料
     */
    suspend fun updateAppConfig(remoteConfigSetting: IRemoteConfigSetting): Result<FetchAndActivateResult>
}
