/*
 * Ties each entry to a Firebase Remote Config key. getString reads that key's value on the IO
 * dispatcher, and getData parses the value into the reified type using the Gson instance held by
 * Koin.
 */
package com.privovio.knowledgeking.remoteConfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

enum class RemoteConfigEnum(private val key: String) {
    APP_STATUS("appStatus"),
    DYNAMIC_LINK_DOMAIN("androidDynamicLinkDomain"),
    EXAM_TEMPLATE("examTemplates");

    suspend fun getString(): String {
        return withContext(Dispatchers.IO) {
            FirebaseRemoteConfig.getInstance().getString(key)
        }
    }

    /**
     * Koin must already be started with a Gson definition, because GlobalContext.get() looks it up
     * each time this is called.
     */
    suspend inline fun <reified T> getData(): T {
        val json = GlobalContext.get().get<Gson>().fromJson(getString(), T::class.java)
        return json
    }
}
