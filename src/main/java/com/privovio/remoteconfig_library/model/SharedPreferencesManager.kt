/*
 * Stores the app version code in SharedPreferences, behind a singleton created on first use.
 */
package com.privovio.remoteconfig_library.model

import android.content.SharedPreferences

internal class SharedPreferencesManager private constructor(private val sharedPreferences: SharedPreferences) {

    companion object {
        internal const val NAME = "remote_config_library_sp"

        private const val APP_VERSION_CODE = "remote_config_library_app_version_code"

        @Volatile
        private var instance: SharedPreferencesManager? = null

        /**
         * Only the first caller's SharedPreferences is kept, and later arguments are ignored.
         */
        @Synchronized
        internal fun getInstance(sharedPreferences: SharedPreferences): SharedPreferencesManager =
            instance ?: SharedPreferencesManager(sharedPreferences).also { instance = it }
    }

    /**
     * Reads 0 when nothing is stored; writes use apply, so they are saved in the background.
     */
    var appVersionCode: Int
        set(value) = sharedPreferences.edit().putInt(APP_VERSION_CODE, value).apply()
        get() = sharedPreferences.getInt(APP_VERSION_CODE, 0)
}
