/*
 * Registers the billing Retrofit API and BillingWeb as Koin singletons. The API is created from
 * the shared backend2 Retrofit, so the Setting's domainUrl must be set before the first lookup.
 */
package com.privovio.backend2.billing.di

import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_RETROFIT
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.billing.service.BillingService
import com.privovio.backend2.billing.service.BillingWeb
import com.privovio.backend2.billing.service.BillingWebImpl
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * 購買服務
 */
val billingServiceModule = module {

    single<BillingService> {
        get<Retrofit>(BACKEND2_RETROFIT).create(BillingService::class.java)
    }

    single<BillingWeb> {
        // service is resolved without a qualifier, so it takes the BillingService bound above.
        BillingWebImpl(
            service = get(),
            gson = get(BACKEND2_GSON),
            setting = get(BACKEND2_SETTING)
        )
    }
}
