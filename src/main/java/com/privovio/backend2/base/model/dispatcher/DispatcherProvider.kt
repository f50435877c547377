package com.privovio.backend2.base.model.dispatcher

import kotlinx.coroutines.CoroutineDispatcher

/** Where the services run their calls; replaceable in tests. */
interface DispatcherProvider {
    /**
     * The dispatcher the services switch to for blocking network calls.
     */
    fun io(): CoroutineDispatcher
}
