/*
 * Gives every Context in the process the same Preferences DataStore, created on first use and
 * cached per application context.
 */
package com.privovio.knowledgeking.module

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import java.util.WeakHashMap

/**
 * File name of the preferences store; a different name would open a separate, empty store.
 */
private const val DATA_STORE_NAME = "knowledge_king"

/**
 * One DataStore per application: DataStore allows a single instance per file in a process.
 */
private val dataStores = WeakHashMap<Context, DataStore<Preferences>>()

/**
 * The lock makes two threads that call this at once get the same instance rather than creating two
 * stores for one file.
 */
fun Context.getDataStore(): DataStore<Preferences> = synchronized(dataStores) {
    // Keyed by applicationContext, so an activity and a service of the same app share one entry.
    dataStores.getOrPut(applicationContext) {
        PreferenceDataStoreFactory.create { applicationContext.preferencesDataStoreFile(DATA_STORE_NAME) }
    }
}
