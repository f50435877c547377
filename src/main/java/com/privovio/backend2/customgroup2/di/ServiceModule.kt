/*
 * Registers the v2 custom group API with Koin: a Retrofit proxy for the internal
 * CustomGroup2Service, and a CustomGroup2WebImpl singleton that receives that proxy along with the
 * shared setting and Gson.
 */
package com.privovio.backend2.customgroup2.di

import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_RETROFIT
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.customgroup2.service.CustomGroup2Service
import com.privovio.backend2.customgroup2.service.CustomGroup2Web
import com.privovio.backend2.customgroup2.service.CustomGroup2WebImpl
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * 自訂股票清單服務 (第二版)
 */
val customGroup2ServiceModule = module {

    single<CustomGroup2Service> {
        get<Retrofit>(BACKEND2_RETROFIT).create(CustomGroup2Service::class.java)
    }

    single<CustomGroup2Web> {
        // Code outside this Kotlin module reaches the API only through CustomGroup2Web, because
        // CustomGroup2Service is internal.
        CustomGroup2WebImpl(
            setting = get(BACKEND2_SETTING),
            gson = get(BACKEND2_GSON),
            service = get()
        )
    }
}
