/*
 * Koin module that binds ProfileService to a Retrofit proxy and ProfileWeb to a ProfileWebImpl
 * using it.
 */
package com.privovio.backend2.profile.di

import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_RETROFIT
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.profile.service.ProfileService
import com.privovio.backend2.profile.service.ProfileWeb
import com.privovio.backend2.profile.service.ProfileWebImpl
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * 會員資料服務
 */
val profileServiceModule = module {

    // Created once from the Retrofit qualified BACKEND2_RETROFIT.
    single<ProfileService> {
        get<Retrofit>(BACKEND2_RETROFIT).create(ProfileService::class.java)
    }

    // service = get() takes the ProfileService single above; Gson and Setting come from the
    // qualified BACKEND2 definitions.
    single<ProfileWeb> {
        ProfileWebImpl(
            gson = get(BACKEND2_GSON),
            service = get(),
            setting = get(BACKEND2_SETTING)
        )
    }
}
