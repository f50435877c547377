/*
 * Polls the identity provider to check whether the stored access token is still the latest, and
 * invokes the callback when it is not. start() suspends in a loop until stop() clears the running
 * flag or the coroutine is cancelled. The last check time is kept in shared preferences, so the
 * interval also holds across instances.
 */
package com.privovio.loginlibrary.module

import android.content.Context
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import org.koin.java.KoinJavaComponent
import kotlin.math.abs

class IsLatestPolling(
    private val context: Context,
    private val setting: Setting,
    private val identityProvider: IdentityProviderWeb,
    private val intervalSecs: Long = 60,
    private val accessTokenExpired: () -> Unit
) {
    private val sp: LoginLibrarySharedPreferenceManager by lazy {
        KoinJavaComponent.getKoin().get<LoginLibrarySharedPreferenceManager>()
    }

    var running = false
        private set

    suspend fun start(): Result<Unit> {
        return kotlin.runCatching {
            if (running) {
                // A second start() while one is running is refused; runCatching turns this into a
                // failed Result rather than a thrown exception.
                throw IllegalStateException()
            }
            running = true

            while (true) {
                if (!running) {
                    break
                }

                val lastTime = sp.sharedPreferences.getLong("lastTime", 0)
                val currentTime = System.currentTimeMillis()

                // Only ask the server once per interval, tracked across instances via shared preferences
                if (setting.accessToken.originContent.isNotBlank() && setting.accessToken.originContent != "{}") {
                    // With the default 60 seconds, this needs at least 60000 ms since the last
                    // check, measured in either direction.
                    if (abs(currentTime - lastTime) >= intervalSecs * 1000) {
                        // The timestamp is saved before the network call, so a failing check still
                        // waits a full interval.
                        sp.sharedPreferences.edit().putLong("lastTime", currentTime).apply()

                        val r = identityProvider.isTokenLatest()
                        // A failed call and a non-true answer are both treated as an expired
                        // token.
                        if (r.isFailure || r.getOrNull() != true) {
                            accessTokenExpired.invoke()
                        }
                    }
                }

                delay(30 * 1000L)
            }

            running = false
        }.onFailure {
            // Cancellation is rethrown so the caller's coroutine still cancels, while other
            // failures are only returned in the Result.
            if (it is CancellationException) {
                running = false
                throw it
            }
        }
    }

    /**
     * The loop notices this only after its current delay, which can take up to 30 seconds.
     */
    fun stop() {
        running = false
    }
}
