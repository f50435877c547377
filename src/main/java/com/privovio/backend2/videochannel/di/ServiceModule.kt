/*
 * Registers the video channel Retrofit proxy and VideoChannelWebImpl as Koin singletons.
 */
package com.privovio.backend2.videochannel.di

import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_RETROFIT
import com.privovio.backend2.videochannel.service.VideoChannelService
import com.privovio.backend2.videochannel.service.VideoChannelWeb
import com.privovio.backend2.videochannel.service.VideoChannelWebImpl
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * 影音頻道服務
 */
val videoChannelServiceModule = module {

    single<VideoChannelService> {
        get<Retrofit>(BACKEND2_RETROFIT).create(VideoChannelService::class.java)
    }

    // Needs only the service and the BACKEND2_GSON Gson. Unlike the realtimeaftermarket, trial and
    // virtualassets modules, it takes no BACKEND2_SETTING.
    single<VideoChannelWeb> {
        VideoChannelWebImpl(
            service = get(),
            gson = get(BACKEND2_GSON)
        )
    }
}
