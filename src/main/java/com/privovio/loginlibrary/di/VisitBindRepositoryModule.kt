/*
 * Registers one shared BindCellphoneRepository in Koin, built over the resolved ProfileWeb.
 */
package com.privovio.loginlibrary.di

import com.privovio.backend2.profile.service.ProfileWeb
import com.privovio.loginlibrary.module.repository.BindCellphoneRepository
import org.koin.dsl.module

//訪客綁定
val visitBindRepositoryModule = module {

    //Repository
    single {
        // Being single, every request returns this same instance.
        BindCellphoneRepository(profileWeb = get<ProfileWeb>())
    }
}
