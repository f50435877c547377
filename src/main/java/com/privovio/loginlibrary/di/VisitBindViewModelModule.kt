/*
 * Registers Koin factories for the visitor cellphone-binding view models, so each request builds a
 * new view model. Three of them draw the shared BindCellphoneRepository, which must be resolvable
 * through visitBindRepositoryModule. VerifyViewModel also needs a VerifyData passed as a parameter
 * at the moment it is requested.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.module.repository.BindCellphoneRepository
import com.privovio.loginlibrary.module.variable.VerifyData
import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import com.privovio.loginlibrary.view.visitbind.base.SmsViewModel
import com.privovio.loginlibrary.view.visitbind.registery.RegisterCellphonePasswordViewModel
import com.privovio.loginlibrary.view.visitbind.registery.RegisterCellphoneViewModel
import com.privovio.loginlibrary.view.visitbind.verify.VerifyViewModel
import org.koin.dsl.module

//訪客綁定
val visitBindViewModelModule = module {

    //RegisterCellphoneViewModel
    factory {
        RegisterCellphoneViewModel(repository = get<BindCellphoneRepository>())
    }

    //VerifyViewModel
    factory { (data: VerifyData) ->
        VerifyViewModel(repository = get<BindCellphoneRepository>(), verifyData = data)
    }

    //RegisterCellphonePasswordViewModel
    factory {
        // LoginLibrarySharedPreferenceManager must also be registered in a loaded module, or
        // resolving this factory fails.
        RegisterCellphonePasswordViewModel(
            sharedPreferences = get<LoginLibrarySharedPreferenceManager>(),
            repository = get<BindCellphoneRepository>()
        )
    }

    //SmsViewModel
    factory {
        SmsViewModel()
    }
}
