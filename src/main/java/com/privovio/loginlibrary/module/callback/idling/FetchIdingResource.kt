package com.privovio.loginlibrary.module.callback.idling

import androidx.test.espresso.IdlingResource

/**
 * Espresso test idling resource
 * 在 beginFetching 時將 isIdleNow 改為 false
 * 在 doneFetching 時將 isIdleNow 改為 true
 * 當 doneFetching 時，會通知 resourceCallback onTransitionToIdle
 * Espresso test 會暫停等待 Idle
 */
class FetchIdingResource : IdlingResource, FetcherListener {
    /**
     * Stays null until Espresso registers, so doneFetching must tolerate a missing callback.
     */
    private var resourceCallback: IdlingResource.ResourceCallback? = null

    private var idle = true
    override fun isIdleNow(): Boolean = idle

    override fun getName(): String = FetchIdingResource::class.java.simpleName

    override fun registerIdleTransitionCallback(callback: IdlingResource.ResourceCallback?) {
        resourceCallback = callback
    }

    override fun doneFetching() {
        idle = true
        resourceCallback?.onTransitionToIdle()
    }

    /**
     * Only flips the flag. Espresso learns of busy state by polling isIdleNow, and only the move
     * back to idle is pushed.
     */
    override fun beginFetching() {
        idle = false
    }
}
