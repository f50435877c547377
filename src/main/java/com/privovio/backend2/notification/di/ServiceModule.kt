/*
 * Koin module that binds NotificationService to a Retrofit proxy and NotificationWeb to a
 * NotificationWebImpl built on it.
 */
package com.privovio.backend2.notification.di

import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_RETROFIT
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.notification.service.NotificationService
import com.privovio.backend2.notification.service.NotificationWeb
import com.privovio.backend2.notification.service.NotificationWebImpl
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * 推播服務
 */
val notificationServiceModule = module {

    // single makes the proxy once per Koin container, from the Retrofit instance qualified
    // BACKEND2_RETROFIT.
    single<NotificationService> {
        get<Retrofit>(BACKEND2_RETROFIT).create(NotificationService::class.java)
    }

    // service = get() resolves the NotificationService single above by type; Gson and Setting come
    // from qualified definitions.
    single<NotificationWeb> {
        NotificationWebImpl(
            gson = get(BACKEND2_GSON),
            service = get(),
            setting = get(BACKEND2_SETTING)
        )
    }
}
