/*
 * Registers the ChipK service with Koin as two singles: the Retrofit proxy and the ChipKWeb
 * implementation built on it.
 */
package com.privovio.backend2.chipk.di

import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_RETROFIT
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.chipk.service.ChipKService
import com.privovio.backend2.chipk.service.ChipKWeb
import com.privovio.backend2.chipk.service.ChipKWebImpl
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * 籌碼K 資料服務
 */
val chipKServiceModule = module {

    single<ChipKService> {
        // Koin creates one proxy from the shared BACKEND2_RETROFIT instance and reuses it for
        // every request.
        get<Retrofit>(BACKEND2_RETROFIT).create(ChipKService::class.java)
    }

    single<ChipKWeb> {
        // The unqualified get() resolves the service by type, and setting and Gson come through
        // the shared qualifiers.
        ChipKWebImpl(
            setting = get(BACKEND2_SETTING),
            service = get(),
            gson = get(BACKEND2_GSON)
        )
    }
}
