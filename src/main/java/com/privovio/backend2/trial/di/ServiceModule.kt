/*
 * Registers the trial API proxy and TrialWebImpl as Koin singletons, both built from the shared
 * BACKEND2 bindings.
 */
package com.privovio.backend2.trial.di

import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_RETROFIT
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.trial.service.TrialService
import com.privovio.backend2.trial.service.TrialWeb
import com.privovio.backend2.trial.service.TrialWebImpl
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * 試用額度服務
 */
val trialServiceModule = module {

    single<TrialService> {
        get<Retrofit>(BACKEND2_RETROFIT).create(TrialService::class.java)
    }

    // gson and setting are looked up by their BACKEND2 qualifiers. trialService is the unqualified
    // TrialService singleton above, so that binding must stay registered.
    single<TrialWeb> {
        TrialWebImpl(
            gson = get(BACKEND2_GSON),
            setting = get(BACKEND2_SETTING),
            trialService = get()
        )
    }
}
