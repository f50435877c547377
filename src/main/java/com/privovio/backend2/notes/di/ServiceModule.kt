/*
 * Registers the Retrofit-generated NotesService, plus a NotesWebImpl singleton built from it with
 * the BACKEND2_SETTING Setting and BACKEND2_GSON Gson.
 */
package com.privovio.backend2.notes.di

import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_RETROFIT
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.notes.service.NotesService
import com.privovio.backend2.notes.service.NotesWeb
import com.privovio.backend2.notes.service.NotesWebImpl
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * 網誌文章服務
 */
val notesServiceModule = module {

    single<NotesService> {
        get<Retrofit>(BACKEND2_RETROFIT).create(NotesService::class.java)
    }

    // NotesWebImpl is bound as NotesWeb, so consumers resolve it by the interface.
    single<NotesWeb> {
        NotesWebImpl(
            service = get(),
            setting = get(BACKEND2_SETTING),
            gson = get(BACKEND2_GSON)
        )
    }
}
