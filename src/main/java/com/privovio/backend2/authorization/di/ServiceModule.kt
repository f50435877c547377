/*
 * Registers the authorization dependencies in Koin as singletons, each created once on first
 * request and then shared.
 */
package com.privovio.backend2.authorization.di

import com.privovio.backend2.authorization.service.AuthorizationService
import com.privovio.backend2.authorization.service.AuthorizationWeb
import com.privovio.backend2.authorization.service.AuthorizationWebImpl
import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_RETROFIT
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.google.gson.Gson
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.create

/**
 * authorization service module
 */
internal val authorizationServiceModule = module {
    // The reified create() takes its interface type from single's type argument.
    single<AuthorizationService> { get<Retrofit>(BACKEND2_RETROFIT).create() }
    // The unqualified middle get() resolves by constructor parameter type alone, unlike its
    // qualified neighbours.
    single<AuthorizationWeb> { AuthorizationWebImpl(get(BACKEND2_GSON), get(), get(BACKEND2_SETTING)) }
}
