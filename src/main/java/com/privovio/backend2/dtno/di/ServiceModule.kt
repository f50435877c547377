/*
 * Registers the Dtno API with Koin: a Retrofit proxy made from the backend Retrofit instance, and
 * a DtnoWebImpl singleton that receives it through get() along with the shared Gson and setting.
 */
package com.privovio.backend2.dtno.di

import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_RETROFIT
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.dtno.service.DtnoService
import com.privovio.backend2.dtno.service.DtnoWeb
import com.privovio.backend2.dtno.service.DtnoWebImpl
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * Dtno 資料服務
 */
val dtnoServiceModule = module {

    single<DtnoService> {
        get<Retrofit>(BACKEND2_RETROFIT).create(DtnoService::class.java)
    }

    single<DtnoWeb> {
        DtnoWebImpl(
            gson = get(BACKEND2_GSON),
            service = get(),
            setting = get(BACKEND2_SETTING)
        )
    }
}
