/*
 * Registers the custom group API with Koin: one Retrofit proxy made from the backend Retrofit
 * instance, and one CustomGroupWebImpl singleton that gets that proxy plus the shared Gson and
 * setting.
 */
package com.privovio.backend2.customgroup.di

import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_RETROFIT
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.customgroup.service.CustomGroupService
import com.privovio.backend2.customgroup.service.CustomGroupWeb
import com.privovio.backend2.customgroup.service.CustomGroupWebImpl
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * 自訂股票清單服務
 */
val customGroupServiceModule = module {

    single<CustomGroupService> {
        get<Retrofit>(BACKEND2_RETROFIT).create(CustomGroupService::class.java)
    }

    single<CustomGroupWeb> {
        // service = get() resolves the CustomGroupService single declared above, so both use one
        // proxy.
        CustomGroupWebImpl(
            gson = get(BACKEND2_GSON),
            service = get(),
            setting = get(BACKEND2_SETTING)
        )
    }
}
