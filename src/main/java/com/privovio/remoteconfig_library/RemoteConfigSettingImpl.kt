/*
 * Bundles the request settings for remote config: the app version code, the library's defaults
 * XML, a 900-second minimum fetch interval and a 5-second fetch timeout.
 */
package com.privovio.remoteconfig_library

data class RemoteConfigSettingImpl(
	override val appVersionCode: Int,
	override val defaultXml: Int = R.xml.remote_config_library_defaults,
	override val minimumFetchIntervalInSeconds: Long = FETCH_INTERVAL,
	override val fetchTimeoutInSeconds: Long = FETCH_TIME_OUT_SECONDS
) : IRemoteConfigSetting {
	companion object {
		private const val FETCH_INTERVAL = 900L
		private const val FETCH_TIME_OUT_SECONDS = 5L
	}
}
