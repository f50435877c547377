package com.privovio.loginlibrary.module.async

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import java.util.UUID

/**
 * 取得裝置識別碼，存入 [LoginLibrarySharedPreferenceManager.aaid]
 * A stored id is kept; the first call takes the device's Android id, or a random one when the
 * device has none.
 */
class DeviceTokenGetter(
    private val context: Context,
    private val preferenceManager: LoginLibrarySharedPreferenceManager
) : IGetDeviceToken {
    @SuppressLint("HardwareIds")
    override suspend fun saveDeviceToken() {
        // An existing id is never replaced, so repeated calls keep the same aaid.
        if (preferenceManager.aaid.isNotBlank()) return
        val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        // ANDROID_ID can be null or blank. In that case a random UUID is stored instead.
        preferenceManager.aaid = deviceId?.takeIf { it.isNotBlank() } ?: UUID.randomUUID().toString()
    }
}
