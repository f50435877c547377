package com.privovio.backend2.base.di

import com.privovio.backend2.base.model.setting.Setting
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The backend Setting; the app binds its own implementation under this qualifier. */
val BACKEND2_SETTING: Qualifier = named("BACKEND2_SETTING")

/** The Gson every backend2 service parses with. */
val BACKEND2_GSON: Qualifier = named("BACKEND2_GSON")

/** The Retrofit every backend2 service is created from. */
val BACKEND2_RETROFIT: Qualifier = named("BACKEND2_RETROFIT")

/**
 * Gson and Retrofit shared by the backend2 services. The Retrofit is built on first use, with the
 * Setting's domainUrl as its base URL, so the domainUrl must be set before any service is created.
 */
val backendBaseModule: Module = module {
    // Plain Gson with no custom adapters; the Retrofit converter below uses this same instance.
    single<Gson>(BACKEND2_GSON) { GsonBuilder().create() }

    // Koin builds this once, on first lookup, so later changes to domainUrl never reach this
    // Retrofit.
    single<Retrofit>(BACKEND2_RETROFIT) {
        // A set privovio.server.url system property wins over the Setting's domainUrl. Retrofit
        // rejects a base URL whose path does not end in '/'.
        Retrofit.Builder()
            .baseUrl(System.getProperty("privovio.server.url") ?: get<Setting>(BACKEND2_SETTING).domainUrl)
            .addConverterFactory(GsonConverterFactory.create(get(BACKEND2_GSON)))
            .build()
    }
}
