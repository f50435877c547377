/*
 * Registers two Koin singletons: the quote API proxy, built from the BACKEND2_RETROFIT Retrofit,
 * and the RealTimeAfterMarketWeb that wraps it.
 */
package com.privovio.backend2.realtimeaftermarket.di

import com.privovio.backend2.base.di.BACKEND2_RETROFIT
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketService
import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWebImpl
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * 即時與盤後行情服務
 */
val realTimeAfterMarketServiceModule = module {

    single<RealTimeAfterMarketService> {
        get<Retrofit>(BACKEND2_RETROFIT).create(RealTimeAfterMarketService::class.java)
    }

    // service resolves to the unqualified proxy registered just above. setting needs the
    // BACKEND2_SETTING qualifier, so both bindings must exist.
    single<RealTimeAfterMarketWeb> {
        RealTimeAfterMarketWebImpl(
            service = get(),
            setting = get(BACKEND2_SETTING)
        )
    }
}
