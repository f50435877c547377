/*
 * Registers the member common service with Koin as singles: the Retrofit proxy for CommonService
 * and CommonWebImpl built on it.
 */
package com.privovio.backend2.common.di

import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_RETROFIT
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.common.service.CommonService
import com.privovio.backend2.common.service.CommonWeb
import com.privovio.backend2.common.service.CommonWebImpl
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * 會員共用服務
 */
val commonServiceModule = module {

    single<CommonService> {
        // The proxy is built from the shared BACKEND2_RETROFIT instance and then reused.
        get<Retrofit>(BACKEND2_RETROFIT).create(CommonService::class.java)
    }

    single<CommonWeb> {
        // The unqualified get() resolves CommonService from the single above, and dispatcher keeps
        // its default provider.
        CommonWebImpl(
            gson = get(BACKEND2_GSON),
            service = get(),
            setting = get(BACKEND2_SETTING)
        )
    }
}
