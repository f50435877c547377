/*
 * Registers Koin singletons for the consultant API: a Retrofit-generated CrmService and a CrmWeb
 * wrapper built from named setting and Gson instances.
 */
package com.privovio.backend2.crm.di

import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_RETROFIT
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.crm.service.CrmService
import com.privovio.backend2.crm.service.CrmWeb
import com.privovio.backend2.crm.service.CrmWebImpl
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * 顧問服務
 */
val crmServiceModule = module {

    single<CrmService> {
        get<Retrofit>(BACKEND2_RETROFIT).create(CrmService::class.java)
    }

    single<CrmWeb> {
        // service = get() resolves the unnamed CrmService single declared above.
        CrmWebImpl(
            setting = get(BACKEND2_SETTING),
            gson = get(BACKEND2_GSON),
            service = get()
        )
    }
}
