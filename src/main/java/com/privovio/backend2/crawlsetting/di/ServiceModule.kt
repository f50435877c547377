/*
 * Registers the crawl setting API with Koin as two singletons: a Retrofit proxy built from the
 * backend Retrofit instance, and a CrawlSettingWebImpl that receives that proxy together with the
 * shared setting and Gson.
 */
package com.privovio.backend2.crawlsetting.di

import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_RETROFIT
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.crawlsetting.service.CrawlSettingService
import com.privovio.backend2.crawlsetting.service.CrawlSettingWeb
import com.privovio.backend2.crawlsetting.service.CrawlSettingWebImpl
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * 爬蟲設定服務
 */
val crawlSettingServiceModule = module {

    single<CrawlSettingService> {
        get<Retrofit>(BACKEND2_RETROFIT).create(CrawlSettingService::class.java)
    }

    single<CrawlSettingWeb> {
        // baseHost is the system property privovio.server.url when it is set, otherwise the
        // setting's domainUrl, read once when this singleton is built.
        CrawlSettingWebImpl(
            baseHost = System.getProperty("privovio.server.url") ?: get<Setting>(BACKEND2_SETTING).domainUrl,
            setting = get(BACKEND2_SETTING),
            service = get(),
            gson = get(BACKEND2_GSON)
        )
    }
}
