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
    fun getAppStatus(): AppStatus

    /**
     * 取得 api config
     */
    fun getApiConfig(): ApiConfig?

    /**
     * 取得 realtime config
     */
    fun getRealtimeConfig(): RealtimeConfig?

    fun getAppConfig(): AppConfig?

    /**
     * 取得 chat config
     */
    fun getChatConfig(): ChatConfig?

    /**
     * 更新 app config
     *
     * [IRemoteConfigSetting] 設定request config 資料
     */
    suspend fun updateAppConfig(remoteConfigSetting: IRemoteConfigSetting): Result<FetchAndActivateResult>
}
