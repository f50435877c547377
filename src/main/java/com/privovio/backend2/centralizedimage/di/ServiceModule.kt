/*
 * Registers the centralized image service with Koin as two singles: the Retrofit proxy and the web
 * implementation built on it.
 */
package com.privovio.backend2.centralizedimage.di

import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_RETROFIT
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.centralizedimage.service.CentralizedImageService
import com.privovio.backend2.centralizedimage.service.CentralizedImageWeb
import com.privovio.backend2.centralizedimage.service.CentralizedImageWebImpl
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * 中央圖片伺服器
 */
val centralizedImageServiceModule = module {

    single<CentralizedImageService> {
        // The Retrofit instance is looked up by the BACKEND2_RETROFIT qualifier, so the proxy uses
        // that shared instance's base URL and converters.
        get<Retrofit>(BACKEND2_RETROFIT).create(CentralizedImageService::class.java)
    }

    single<CentralizedImageWeb> {
        // The unqualified get() resolves by the parameter's type, while setting and the JSON
        // parser come from the shared qualifiers.
        CentralizedImageWebImpl(
            service = get(),
            setting = get(BACKEND2_SETTING),
            jsonParser = get(BACKEND2_GSON)
        )
    }
}
