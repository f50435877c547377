/*
 * Registers the app's Koin dependencies: analytics, preferences, push parsing, JSON and remote
 * configuration. Each single binding is created once, on first lookup, and then shared; each
 * factory binding is rebuilt on every request. MixpanelAdapter gets the MixpanelAPI singleton
 * through get(), so that binding must stay registered.
 */
package com.privovio.knowledgeking.di

import android.content.Context
import com.privovio.knowledgeking.R
import com.privovio.knowledgeking.event.MixpanelAdapter
import com.privovio.knowledgeking.module.PreferenceDataStore
import com.privovio.knowledgeking.module.getDataStore
import com.privovio.knowledgeking.notification.PushNotificationParser
import com.privovio.knowledgeking.utils.ConnectionDetector
import com.privovio.remoteconfig_library.IRemoteConfig
import com.privovio.remoteconfig_library.RemoteConfigImpl
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * A qualifier that keeps the connectivity Boolean apart from any other Boolean binding.
 */
val CONNECT_STATUS = named("connect_status")

/***** App module *****/
val appModule = module {
    single<MixpanelAPI> {
        MixpanelAPI.getInstance(
            androidContext(),
            androidContext().getString(R.string.mixpanel_token)
        )
    }
    single { MixpanelAdapter(get()) }
    single { PreferenceDataStore(androidContext().getDataStore()) }
    // Bound as a factory, so each injection gets a new parser.
    factory { PushNotificationParser() }
    single { createGson() }
    single<IRemoteConfig> {
        RemoteConfigImpl(
            androidApplication() as Context,
            FirebaseRemoteConfig.getInstance()
        )
    }

    // Checked again on every lookup, so the value shows connectivity at injection time and is
    // never cached.
    factory<Boolean>(CONNECT_STATUS) {
        val cd = ConnectionDetector(androidContext())
        cd.isConnectingToInternet()
    }
}

/**
 * Create a gson.
 */
fun createGson(): Gson = GsonBuilder()
    .serializeNulls()
    .setLenient()
    .serializeSpecialFloatingPointValues()
    .enableComplexMapKeySerialization()
    .create()
