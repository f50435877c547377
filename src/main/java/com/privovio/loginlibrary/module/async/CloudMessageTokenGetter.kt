/*
 * Fetches the Firebase Messaging token, saves it to preferences and returns it inside a Result.
 */
package com.privovio.loginlibrary.module.async

import com.google.firebase.messaging.FirebaseMessaging
import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import kotlinx.coroutines.tasks.await

/**
 * 由 Firebase Messaging 取得推播 token，並存入 [LoginLibrarySharedPreferenceManager.notificationToken]
 */
class CloudMessageTokenGetter(
    private val preferenceManager: LoginLibrarySharedPreferenceManager
) : IGetCloudMessageToken {
    /**
     * runCatching turns a failed fetch into a failure Result; the preference is written only after
     * await succeeds.
     */
    override suspend fun getToken(): Result<String> = runCatching {
        val token = FirebaseMessaging.getInstance().token.await()
        preferenceManager.notificationToken = token
        token
    }
}
