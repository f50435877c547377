/*
 * Sets up process-wide services at app start: it publishes itself as a static instance, adds Koin
 * modules, configures the log recorder and the backend Setting, then dynamic links, Flurry
 * analytics, notification channels and Crashlytics. loadKoinModules adds to an already started
 * Koin context and getKoin needs one, so super.onCreate stays first. The Setting is read from Koin
 * only after the modules are added.
 */
package com.privovio.knowledgeking

import android.util.Log
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Platform
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.data_logdatarecorder.recorder.LogDataRecorder
import com.privovio.knowledgeking.di.appModule
import com.privovio.knowledgeking.di.serviceModule
import com.privovio.knowledgeking.di.useCaseModule
import com.privovio.knowledgeking.di.viewModule
import com.privovio.knowledgeking.notification.NotificationHelper
import com.privovio.knowledgeking.utils.DynamicLinkHelper
import com.privovio.xlogin.XLoginApplication
import com.flurry.android.FlurryAgent
import com.flurry.android.FlurryPerformance
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import org.koin.android.ext.android.getKoin
import org.koin.core.context.loadKoinModules

class KnowledgeKingApplication: XLoginApplication() {

    override fun onCreate() {
        super.onCreate()
        // Assigned before the rest of setup so that code triggered by the later steps can already
        // reach the application through instance.
        instance = this
        loadKoinModules(listOf(appModule, serviceModule ,useCaseModule, viewModule))
        LogDataRecorder.initialization(this) {
            // The recorder is initialized with app id and platform but left disabled.
            this.enable = false
            appId = 170
            platform = com.privovio.domain_logdatarecorder.data.information.Platform.Android
        }

        // apply mutates in place whatever object Koin returns for the BACKEND2_SETTING qualifier,
        // so later readers of that object see these values.
        getKoin().get<Setting>(BACKEND2_SETTING).apply {
            appId = 170
            clientId = resources.getString(R.string.app_client_id)
            platform = Platform.Android
            domainUrl = DOMAIN_URL
        }

        DynamicLinkHelper.instance.setDynamicLinkParameter(
            domainUriPrefix = getString(R.string.dynamic_links_domain),
            appStoreId = getString(R.string.appStoreId),
            iOSBundleIdentifier = getString(R.string.ios_bundle_identifier),
            1
        )

        /*
        * Flurry 設定
         * */
        FlurryAgent.Builder()
            .withDataSaleOptOut(false)
            .withCaptureUncaughtExceptions(true)
            .withIncludeBackgroundSessionsInMetrics(true)
            .withLogLevel(Log.VERBOSE)
            .withPerformanceMetrics(FlurryPerformance.ALL)
            .build(this, getString(R.string.flurry_api_key))

        // Channels are created at startup so that notifications posted later have a channel to
        // use.
        NotificationHelper.initChannels(this)
        Firebase.crashlytics.setCrashlyticsCollectionEnabled(true)
    }

    companion object{
        /**
         * Reading it before onCreate has run throws UninitializedPropertyAccessException, because
         * lateinit has no default.
         */
        lateinit var instance: KnowledgeKingApplication
            private set
    }

}
