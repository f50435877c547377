/*
 * Koin module that binds the device-token and cloud-message-token getters as singletons behind
 * their interfaces. Both read the LoginLibrarySharedPreferenceManager resolved from the container,
 * so that manager must be registered before either getter is first requested.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.module.async.CloudMessageTokenGetter
import com.privovio.loginlibrary.module.async.DeviceTokenGetter
import com.privovio.loginlibrary.module.async.IGetCloudMessageToken
import com.privovio.loginlibrary.module.async.IGetDeviceToken
import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * 相關服務
 */
val loginServiceModule = module {

    //取得 Device Token 的方法
    single<IGetDeviceToken> {
        // The application context from androidContext() is also required, so Koin must be started
        // with an Android context.
        DeviceTokenGetter(
            context = androidContext(),
            preferenceManager = get<LoginLibrarySharedPreferenceManager>()
        )
    }

    //取得 CloudMessage Token 的方法
    single<IGetCloudMessageToken> {
        CloudMessageTokenGetter(
            preferenceManager = get<LoginLibrarySharedPreferenceManager>()
        )
    }
}
