/*
 * Registers two Koin singletons: an ActivityService proxy built by the Retrofit bound under
 * BACKEND2_RETROFIT, and an ActivityWebImpl that wraps that proxy together with the qualified
 * Setting and Gson instances.
 */
package com.privovio.backend2.activity.di

import com.privovio.backend2.activity.service.ActivityService
import com.privovio.backend2.activity.service.ActivityWeb
import com.privovio.backend2.activity.service.ActivityWebImpl
import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_RETROFIT
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.google.gson.Gson
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit

val activityServiceModule: Module = module {
    single<ActivityService> {
        get<Retrofit>(BACKEND2_RETROFIT).create(ActivityService::class.java)
    }

    // The activityService argument is resolved by a plain get(), so it receives the unqualified
    // ActivityService singleton declared just above.
    single<ActivityWeb> {
        ActivityWebImpl(
            setting = get<Setting>(BACKEND2_SETTING),
            gson = get<Gson>(BACKEND2_GSON),
            activityService = get()
        )
    }
}
