/*
 * Process-wide event sink: logEvent flattens an event's parameters into pairs for debugLog, then
 * forwards the event to the one registered listener, if any.
 */
package com.privovio.loginlibrary.module.log

internal object LoggerAdapter {

    private const val EVENT_TAG = "LogEvent"

    /**
     * Single slot: registering replaces any earlier listener, and events logged while it is null
     * reach no listener.
     */
    private var listener: LoginEventListener? = null

    fun logEvent(event: LoginEvent) {
        val list = event.getParameters().map { it.key to it.value }
        debugLog(event.name, list)
        listener?.onLogEvent(event)
    }

    fun registerListener(listener: LoginEventListener) {
        this.listener = listener
    }

    fun removeListener() {
        listener = null
    }

    private fun debugLog(eventName: String, eventParams: List<Pair<String, String>> = emptyList()) {
    }
}
