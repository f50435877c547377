/*
 * Registers the Emily stock API with Koin: one proxy of the internal EmilyService built from the
 * backend Retrofit instance, and one EmilyWebImpl singleton that receives it along with the shared
 * setting and Gson.
 */
package com.privovio.backend2.emilystock.di

import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_RETROFIT
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.emilystock.service.EmilyService
import com.privovio.backend2.emilystock.service.EmilyWeb
import com.privovio.backend2.emilystock.service.EmilyWebImpl
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * 艾蜜莉選股服務
 */
val emilyStockServiceModule = module {

    single<EmilyService> {
        get<Retrofit>(BACKEND2_RETROFIT).create(EmilyService::class.java)
    }

    single<EmilyWeb> {
        EmilyWebImpl(
            setting = get(BACKEND2_SETTING),
            service = get(),
            gson = get(BACKEND2_GSON)
        )
    }
}
