/*
 * Registers Koin singletons: a Retrofit-generated CommonUseService built from the shared backend
 * Retrofit, and a CommonUseWebImpl wrapping it with the shared Setting and Gson.
 */
package com.privovio.backend2.commonuse.di

import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_RETROFIT
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.commonuse.service.CommonUseService
import com.privovio.backend2.commonuse.service.CommonUseWeb
import com.privovio.backend2.commonuse.service.CommonUseWebImpl
import org.koin.dsl.module
import retrofit2.Retrofit

val commonUseModule = module {
    single<CommonUseService> {
        val retrofit: Retrofit = get(BACKEND2_RETROFIT)
        retrofit.create(CommonUseService::class.java)
    }
    single<CommonUseWeb> {
        val domainUrl: Setting = get(BACKEND2_SETTING)
        val service: CommonUseService = get()
        // When the JVM system property privovio.server.url is set, it overrides the Setting's
        // domainUrl as the default host.
        CommonUseWebImpl(
            baseHost = System.getProperty("privovio.server.url") ?: domainUrl.domainUrl,
            commonUseService = service,
            setting = domainUrl,
            gson = get(BACKEND2_GSON)
        )
    }
}
