/*
 * Sets up process-wide services when the app starts. It registers Tink crypto, starts Koin with
 * the backend, login and visit-bind modules, and sets up the log recorder. Last, it fetches the
 * backend Setting from Koin and fills in the app id, client id and platform. The fetch must come
 * after startKoin, because KoinJavaComponent.getKoin() needs a started Koin context. The class is
 * open, so another Application can extend it and add its own work after super.onCreate().
 */
package com.privovio.xlogin

import android.app.Application
import com.privovio.backend2.authorization.di.authorizationServiceModule
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.di.backendBaseModule
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.cellphone.di.cellphoneServiceModule
import com.privovio.backend2.common.di.commonServiceModule
import com.privovio.backend2.identityprovider.di.identityProviderServiceModule
import com.privovio.backend2.notification.di.notificationServiceModule
import com.privovio.backend2.profile.di.profileServiceModule
import com.privovio.crypto.di.CryptoHelper
import com.privovio.data_logdatarecorder.recorder.LogDataRecorder
import com.privovio.domain_logdatarecorder.data.information.Platform
import com.privovio.loginlibrary.di.memberProfileCacheModule
import com.privovio.loginlibrary.di.loginModule
import com.privovio.loginlibrary.di.loginServiceModule
import com.privovio.loginlibrary.di.loginSharedPreferencesModule
import com.privovio.loginlibrary.di.visitBindRepositoryModule
import com.privovio.loginlibrary.di.visitBindViewModelModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.java.KoinJavaComponent
import com.privovio.backend2.base.model.setting.Platform as BackendBasePlatform

open class XLoginApplication : Application() {
    override fun onCreate() {
        super.onCreate()

        //Preloading the Encryption Library
        CryptoHelper.registerTink()

        // Koin can be started only once per process, and a second startKoin throws. A subclass
        // must therefore not start Koin again.
        startKoin {
            androidContext(this@XLoginApplication)
            modules(
                listOf(
                    profileServiceModule, memberProfileCacheModule, backendBaseModule,
                    identityProviderServiceModule, cellphoneServiceModule, commonServiceModule ,notificationServiceModule, authorizationServiceModule,
                    loginModule, loginServiceModule,
                    visitBindRepositoryModule, visitBindViewModelModule,
                    loginSharedPreferencesModule
                )
            )
        }

        // The recorder is set up but stays disabled. It shares R.integer.app_id with the backend
        // setting below.
        LogDataRecorder.initialization(this@XLoginApplication) {
            enable = false
            appId = resources.getInteger(R.integer.app_id)
            platform = Platform.Android
        }

        // The Setting is fetched by the BACKEND2_SETTING qualifier. run sets its fields in place
        // on the fetched object.
        val backendBaseSetting: Setting = KoinJavaComponent.getKoin().get(BACKEND2_SETTING)
        backendBaseSetting.run {
            appId = resources.getInteger(R.integer.app_id)
            clientId = getString(R.string.app_client_id)
            // BackendBasePlatform is the import alias for the backend's Platform. It keeps that
            // type apart from the log recorder's Platform used above.
            platform = BackendBasePlatform.Android
        }
    }
}
