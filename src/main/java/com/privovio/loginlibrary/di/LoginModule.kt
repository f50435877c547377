package com.privovio.loginlibrary.di

import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.loginlibrary.module.cache.LoginCacheDatabase
import com.privovio.loginlibrary.module.usecase.cellphone.requestverifycode.RequestCellphoneVerifyCodeUseCase
import com.privovio.loginlibrary.module.usecase.login.account.GetNewInputUseCase
import com.privovio.loginlibrary.module.usecase.login.account.GetSafeAccountUseCase
import com.privovio.loginlibrary.module.usecase.login.checkinput.CheckInputUseCaseImpl
import com.privovio.loginlibrary.module.usecase.login.googlesignin.GoogleSignInUseCase
import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import com.privovio.loginlibrary.view.flowsuccess.FlowSuccessViewModel
import com.privovio.loginlibrary.view.flowsuccess.cellphone.CellphoneForgotPasswordFlowSuccessViewModel
import com.privovio.loginlibrary.view.flowsuccess.cellphone.CellphoneRegistryFlowSuccessViewModel
import com.privovio.loginlibrary.view.flowsuccess.email.EmailRegistryFlowSuccessViewModel
import com.privovio.loginlibrary.view.login.LoginViewModel
import com.privovio.loginlibrary.view.password.PasswordViewModel
import com.privovio.loginlibrary.view.password.cellphone.CellphoneForgotPasswordPasswordViewModel
import com.privovio.loginlibrary.view.password.cellphone.CellphoneRegistryPasswordViewModel
import com.privovio.loginlibrary.view.password.email.EmailRegistryPasswordViewModel
import com.privovio.loginlibrary.view.registery.cellphone.RegistryCellphoneViewModel
import com.privovio.loginlibrary.view.registery.email.RegistryEmailViewModel
import com.privovio.loginlibrary.view.verifycode.VerifyCodeViewModel
import com.privovio.loginlibrary.view.verifycode.cellphone.CellphoneForgotPasswordVerifyCodeViewModel
import com.privovio.loginlibrary.view.verifycode.cellphone.CellphoneRegistryVerifyCodeViewModel
import com.privovio.loginlibrary.view.verifycode.email.EmailRegistryVerifyCodeViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin module for the login library. Factory definitions give a new instance on every resolution.
 * ViewModel definitions are held by the requesting ViewModelStoreOwner.
 */
val loginModule = module {

    /**
     * RequestCellphoneVerifyCodeUseCase Definition
     */
    factory {
        // The single dependency is resolved from the graph, so the module that loads this one must
        // provide it.
        RequestCellphoneVerifyCodeUseCase(
            get()
        )
    }

    /**
     * Login ViewModel Definition
     */
    viewModel {
        // The database DAO, the two account use cases and the preference manager are built here
        // directly, not taken from the graph, so they cannot be swapped through Koin.
        // androidContext() requires the context to be registered at Koin start-up. Without it,
        // resolving this ViewModel throws.
        LoginViewModel(
            // 1. 設定Google登入相關UseCase
            get(),
            // 2. 設定取得之前是否有輸入相關UseCase
            CheckInputUseCaseImpl(LoginCacheDatabase.getInstance(androidContext()).loginInfoDao()),
            // 3. 設定取得安全帳號相關UseCase
            GetSafeAccountUseCase(),
            // 4. 設定取得新輸入相關UseCase
            GetNewInputUseCase(),
            // 5. 設定共享偏好管理
            LoginLibrarySharedPreferenceManager.getInstance(androidContext())
        )
    }

    /**
     * RegistryCellphone ViewModel Definition
     */
    viewModel {
        // The verify code use case is resolved before the Google sign-in use case
        val requestCellphoneVerifyCodeUseCase = get<RequestCellphoneVerifyCodeUseCase>()
        val googleSignInUseCase = get<GoogleSignInUseCase>()
        // The constructor takes the Google sign-in use case first, which is the reverse of the
        // resolution order above. Keep the arguments in constructor order whatever order they are
        // resolved in.
        RegistryCellphoneViewModel(
            googleSignInUseCase,
            requestCellphoneVerifyCodeUseCase
        )
    }

    /**
     * CellphoneRegistryVerifyCodeViewModel Definition
     */
    viewModel<VerifyCodeViewModel> {
        // Registered under the VerifyCodeViewModel type, so callers request the base type rather
        // than the concrete class.
        CellphoneRegistryVerifyCodeViewModel(
            get(),
            get()
        )
    }

    /**
     * CellphoneRegistryPasswordViewModel Definition
     */
    viewModel<PasswordViewModel> {
        // BACKEND2_SETTING selects the qualified backend setting definition. A plain get() would
        // look for an unqualified definition of that type.
        CellphoneRegistryPasswordViewModel(
            get(BACKEND2_SETTING),
            get()
        )
    }

    /**
     * CellphoneRegistryFlowSuccessViewModel Definition
     */
    viewModel<FlowSuccessViewModel> {
        // Has no dependencies and is exposed through the FlowSuccessViewModel type.
        CellphoneRegistryFlowSuccessViewModel()
    }

    /**
     * RegistryEmailViewModel Definition
     */
    viewModel {
        RegistryEmailViewModel(
            get(),
            get()
        )
    }

    /**
     * EmailRegistryVerifyCodeViewModel Definition
     */
    viewModel<VerifyCodeViewModel> {
        EmailRegistryVerifyCodeViewModel(
            get(),
            get()
        )
    }

    /**
     * EmailRegistryPasswordViewModel Definition
     */
    viewModel<PasswordViewModel> {
        // Uses the same qualified setting lookup as the cellphone registry password screen.
        EmailRegistryPasswordViewModel(
            get(BACKEND2_SETTING),
            get()
        )
    }

    /**
     * EmailRegistryFlowSuccessViewModel Definition
     */
    viewModel<FlowSuccessViewModel> {
        EmailRegistryFlowSuccessViewModel()
    }

    /**
     * CellphoneForgotPasswordVerifyCodeViewModel Definition
     */
    viewModel<VerifyCodeViewModel> {
        CellphoneForgotPasswordVerifyCodeViewModel(
            get(),
            get()
        )
    }

    /**
     * CellphoneForgotPasswordPasswordViewModel Definition
     */
    viewModel<PasswordViewModel> {
        // Uses the same qualified setting lookup as the registry password screens.
        CellphoneForgotPasswordPasswordViewModel(
            get(BACKEND2_SETTING),
            get()
        )
    }

    /**
     * CellphoneForgotPasswordFlowSuccessViewModel Definition
     */
    viewModel<FlowSuccessViewModel> {
        CellphoneForgotPasswordFlowSuccessViewModel()
    }
}
