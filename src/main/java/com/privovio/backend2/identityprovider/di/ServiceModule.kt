/*
 * Registers two Koin singletons. One is the Retrofit-generated IdentityProviderService, created
 * from the BACKEND2_RETROFIT instance. The other is IdentityProviderWebImpl, built from that
 * service plus the qualified Gson and Setting.
 */
package com.privovio.backend2.identityprovider.di

import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_RETROFIT
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.identityprovider.service.IdentityProviderService
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.backend2.identityprovider.service.IdentityProviderWebImpl
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * 會員登入服務
 */
val identityProviderServiceModule = module {

    single<IdentityProviderService> {
        get<Retrofit>(BACKEND2_RETROFIT).create(IdentityProviderService::class.java)
    }

    // service = get() resolves the unqualified IdentityProviderService single above. The
    // dispatcher keeps its default.
    single<IdentityProviderWeb> {
        IdentityProviderWebImpl(
            gson = get(BACKEND2_GSON),
            service = get(),
            setting = get(BACKEND2_SETTING)
        )
    }
}
