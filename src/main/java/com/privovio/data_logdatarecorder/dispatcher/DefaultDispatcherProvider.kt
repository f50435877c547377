/*
 * Backs every DispatcherProvider method with the matching shared kotlinx.coroutines Dispatchers
 * pool.
 */
package com.privovio.data_logdatarecorder.dispatcher

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * [Dispatchers] 模組
 */
internal class DefaultDispatcherProvider : DispatcherProvider {
    override fun main(): CoroutineDispatcher = Dispatchers.Main

    override fun io(): CoroutineDispatcher = Dispatchers.IO

    /**
     * Compute work runs on Dispatchers.Default, the pool sized for CPU-bound tasks.
     */
    override fun compute(): CoroutineDispatcher = Dispatchers.Default

    override fun unconfined(): CoroutineDispatcher = Dispatchers.Unconfined
}
