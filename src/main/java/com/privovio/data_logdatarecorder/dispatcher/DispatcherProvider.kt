package com.privovio.data_logdatarecorder.dispatcher

import kotlinx.coroutines.CoroutineDispatcher

/**
 * [CoroutineDispatcher] 提供者抽象
 */
internal interface DispatcherProvider {
    /** Main */
    fun main(): CoroutineDispatcher

    /** IO */
    fun io(): CoroutineDispatcher

    /** Compute */
    fun compute(): CoroutineDispatcher

    /** Unconfined */
    fun unconfined(): CoroutineDispatcher
}
