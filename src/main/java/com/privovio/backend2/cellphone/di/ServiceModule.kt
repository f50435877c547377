/*
 * Registers the cellphone Retrofit API and CellphoneWeb as Koin singletons. The API is built from
 * the shared backend2 Retrofit, so the Setting's domainUrl must be set before the first lookup.
 */
package com.privovio.backend2.cellphone.di

import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_RETROFIT
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.cellphone.service.CellphoneService
import com.privovio.backend2.cellphone.service.CellphoneWeb
import com.privovio.backend2.cellphone.service.CellphoneWebImpl
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * 手機帳號服務
 */
val cellphoneServiceModule = module {

    single<CellphoneService> {
        get<Retrofit>(BACKEND2_RETROFIT).create(CellphoneService::class.java)
    }

    single<CellphoneWeb> {
        // gson and setting use the backend2 qualifiers, while service resolves the unqualified
        // CellphoneService bound above.
        CellphoneWebImpl(
            gson = get(BACKEND2_GSON),
            service = get(),
            setting = get(BACKEND2_SETTING)
        )
    }
}
