/*
 * Registers the virtual asset exchange API proxy, built from the BACKEND2_RETROFIT Retrofit, and
 * VirtualAssetsWebImpl as Koin singletons.
 */
package com.privovio.backend2.virtualassets.di

import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_RETROFIT
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.virtualassets.service.VirtualAssetsService
import com.privovio.backend2.virtualassets.service.VirtualAssetsWeb
import com.privovio.backend2.virtualassets.service.VirtualAssetsWebImpl
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * 虛擬資產兌換服務
 */
val virtualAssetsServiceModule = module {

    single<VirtualAssetsService> {
        get<Retrofit>(BACKEND2_RETROFIT).create(VirtualAssetsService::class.java)
    }

    // Arguments are named, so their order here need not match the constructor. setting and gson
    // come from the qualified bindings, and virtualAssetsService comes from the proxy above.
    single<VirtualAssetsWeb> {
        VirtualAssetsWebImpl(
            setting = get(BACKEND2_SETTING),
            gson = get(BACKEND2_GSON),
            virtualAssetsService = get()
        )
    }
}
