/*
 * Pairs an event name with its string parameters, empty by default.
 */
package com.privovio.knowledgeking.event

data class EventData(
    val eventName: String,
    val parameters: Map<String, String> = emptyMap()
) {
    override fun toString(): String {
        return "eventName:$eventName, map$parameters"
    }
}
