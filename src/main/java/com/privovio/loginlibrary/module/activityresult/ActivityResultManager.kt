/*
 * Turns onActivityResult into awaitable Deferreds: registerCallback stores a fresh
 * CompletableDeferred under its request code, and the host forwards results to onActivityResult,
 * which completes and removes the match.
 */
package com.privovio.loginlibrary.module.activityresult

import android.content.Intent
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

/**
 * 將 onActivityResult 轉為可等待的 [Deferred]，以 requestCode 區分
 */
interface ActivityResultManager : ActivityResultDelegate {
    /**
     * 註冊 [requestCode] 的結果，之前同一 requestCode 的等待者會被取代
     */
    fun registerCallback(requestCode: Int): Deferred<ActivityResult>

    fun unregisterCallback(requestCode: Int)

    object Factory {
        fun create(): ActivityResultManager = ActivityResultManagerImpl()
    }
}

private class ActivityResultManagerImpl : ActivityResultManager {
    /**
     * One waiter per request code; registering the same code again overwrites the entry, and the
     * earlier Deferred is then never completed.
     */
    private val callbacks = mutableMapOf<Int, CompletableDeferred<ActivityResult>>()

    /**
     * Every method locks the same instance, so registering, unregistering and delivering never
     * touch the plain map at once.
     */
    @Synchronized
    override fun registerCallback(requestCode: Int): Deferred<ActivityResult> {
        return CompletableDeferred<ActivityResult>().also { callbacks[requestCode] = it }
    }

    @Synchronized
    override fun unregisterCallback(requestCode: Int) {
        callbacks.remove(requestCode)
    }

    @Synchronized
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Removing before completing delivers each result once; unknown codes return false so the
        // host can handle them.
        val callback = callbacks.remove(requestCode) ?: return false
        callback.complete(ActivityResult(resultCode, data))
        return true
    }
}
