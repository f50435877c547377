package com.privovio.remoteconfig_library

import androidx.annotation.XmlRes

/**
 * Request settings of [IRemoteConfig.updateAppConfig].
 */
interface IRemoteConfigSetting {
    /**
     * App version code; a new one resets the values fetched for the previous version.
     */
    val appVersionCode: Int

    /**
     * XML resource of the default values.
     */
    @get:XmlRes
    val defaultXml: Int

    /**
     * Seconds that fetched values are kept before a new fetch reaches the server.
     */
    val minimumFetchIntervalInSeconds: Long

    /**
     * Seconds a fetch may take before it is given up.
     */
    val fetchTimeoutInSeconds: Long
}
