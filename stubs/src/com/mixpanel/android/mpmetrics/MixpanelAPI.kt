// Stand-in for the Mixpanel SDK (its 6.x line, whose getInstance takes no trackAutomaticEvents, is what the app
// calls): a plain stand-in that lets the app run. Only the members the app calls; nothing is sent.
package com.mixpanel.android.mpmetrics

import android.content.Context

class MixpanelAPI private constructor() {

    val people = People()

    fun identify(distinctId: String) {}

    fun track(eventName: String) {}

    fun trackMap(eventName: String, properties: Map<String, Any>) {}

    class People {
        fun identify(distinctId: String) {}
        fun set(property: String, value: Any?) {}
    }

    companion object {
        private val instances = mutableMapOf<String, MixpanelAPI>()

        fun getInstance(context: Context, token: String): MixpanelAPI =
            synchronized(instances) { instances.getOrPut(token) { MixpanelAPI() } }
    }
}
